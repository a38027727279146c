package co.galledor.vsn.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import retrofit.http.RestMethod;

/**
 * A Retrofit RestMethod for submitting requests with a DELETE HTTP method and a body
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@RestMethod(hasBody = true, value = "DELETE")
public @interface DELETEWITHBODY
{
    /**
     * The relative path, as in the other Retrofit method annotations.
     */
    String value();
}
