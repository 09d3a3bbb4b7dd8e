package com.quaveren.nei;

import codechicken.nei.api.API;
import codechicken.nei.api.IConfigureNEI;

/** NEI finds this class by its name. */
public class NEIXenoFactionsConfig implements IConfigureNEI {
	@Override
	public String getName() {
		return "Xenofactions";
	}

	@Override
	public String getVersion() {
		return "1.0";
	}

	@Override
	public void loadConfig() {
		for (XenoFactionsMachineHandler handler : new XenoFactionsMachineHandler[] {new XenoFactionsBlastFurnaceHandler(),
			new XenoFactionsCoalMineHandler(), new XenoFactionsFoundryCastingHandler(), new XenoFactionsFoundryMeltingHandler()}) {
			API.registerRecipeHandler(handler);
			API.registerUsageHandler(handler);
		}
	}
}
