/*
 * Holds a single public key string and prints it for debugging.
 */
package co.galledor.vsn.response;

public class EditStackApiObject {
    public String key;

    @Override
    public String toString() {
        return "EditStack {" +
                "key='" + key + '\'' +
                '}';
    }
}
