/*
 * Response to a password change; isPasswordUpdated exposes the password_updated flag, which stays
 * false unless it is set.
 */
package co.galledor.vsn.response;

public class ChangePasswordApiResponse extends ApiResponse
{
    private boolean password_updated;

    public boolean isPasswordUpdated()
    {
        return password_updated;
    }

    @Override
    public String toString()
    {
        return "ChangePasswordApiResponse{" +
                "password_updated=" + password_updated +
                '}';
    }
}
