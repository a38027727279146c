package co.galledor.vsn;

/**
 * An enumeration for the various server environments, each with a correlating URL.
 */
public enum Environment
{
    DEV("dev.example/"),
    STAGING("staging.example/"),
    PRODUCTION("prod.example/");

    private final String urlSuffix;

    private Environment(String url){ urlSuffix = url; }

    /**
     * @return "https://" followed by the given subdomain and this environment's host
     */
    public final String getUrl(String subDomain){
        return "https://" + subDomain + urlSuffix;
    }

}
