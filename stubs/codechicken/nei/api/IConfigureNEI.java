// Stand-in for NEI's IConfigureNEI: a mod's NEI set-up (the host also has getName, getVersion).
package codechicken.nei.api;

public interface IConfigureNEI {
    void loadConfig();
}
