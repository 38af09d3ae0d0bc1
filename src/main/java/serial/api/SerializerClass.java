package serial.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlinx.serialization.KSerializer;

/**
 * Names the serializer class to use for the annotated element.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SerializerClass {
    /**
     * Type of the serializer.
     */
    Class with() default KSerializer.class;
}
