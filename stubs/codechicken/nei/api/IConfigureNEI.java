// Stand-in for NEI's IConfigureNEI: a mod's NEI set-up.
package codechicken.nei.api;

public interface IConfigureNEI {
    void loadConfig();

    String getName();

    String getVersion();
}
