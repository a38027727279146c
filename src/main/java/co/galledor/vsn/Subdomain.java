package co.galledor.vsn;

/**
 * An enumeration for the various supported API subdomains.
 */
public enum Subdomain
{
    API("api."),
    DECIDER("api-decider."),
    IMAGE("i."),
    PUNS("p."),
    STORE("store."),
    SYNC("s."),
    VSCO("");

    private final String prefix;
    private Subdomain(String prefix){ this.prefix = prefix;}

    @Override
    public final String toString(){ return prefix; }
}
