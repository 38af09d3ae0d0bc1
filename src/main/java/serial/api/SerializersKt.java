/*
 * Static facade over kotlinx serializer lookup. Each method passes its arguments unchanged to
 * SerializersCoreKt, except the three that take a java.lang.reflect.Type, which go to
 * JavaSerializersKt. Each returns that result with no checks, caching or conversion of its own.
 * Being abstract, the class cannot be instantiated directly, so all use goes through its static
 * methods.
 */
package serial.api;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;

public abstract class SerializersKt {
    /**
     * The type argument serializer list and the failOnMissingTypeArgSerializer callback are
     * forwarded untouched, and this class never calls or inspects them.
     */
    public static final KSerializer serializerWithArgs(kotlin.reflect.KClass reference, List typeArgumentsSerializers, Function0 failOnMissingTypeArgSerializer) {
        return SerializersCoreKt.serializerWithArgs(reference, typeArgumentsSerializers, failOnMissingTypeArgSerializer);
    }

    public static final KSerializer serializerForClass(kotlin.reflect.KClass reference) {
        return SerializersCoreKt.serializerForClass(reference);
    }

    public static final KSerializer serializerByKType(kotlinx.serialization.modules.SerializersModule module, kotlin.reflect.KType kType) {
        return SerializersCoreKt.serializerByKType(module, kType);
    }

    public static final KSerializer serializerForJavaTypeInModule(kotlinx.serialization.modules.SerializersModule module, Type type) {
        return JavaSerializersKt.serializerForJavaTypeInModule(module, type);
    }

    public static final KSerializer serializerForJavaType(Type type) {
        return JavaSerializersKt.serializerForJavaType(type);
    }

    public static final KSerializer serializerForClassNullable(kotlin.reflect.KClass reference) {
        return SerializersCoreKt.serializerForClassNullable(reference);
    }

    public static final KSerializer serializerByKTypeInModule(kotlinx.serialization.modules.SerializersModule module, kotlin.reflect.KType kType) {
        return SerializersCoreKt.serializerByKTypeInModule(module, kType);
    }

    public static final KSerializer serializerForJavaTypeNullable(kotlinx.serialization.modules.SerializersModule module, Type type) {
        return JavaSerializersKt.serializerForJavaTypeNullable(module, type);
    }

    /**
     * The strict flag is passed through as given, and SerializersCoreKt decides how it affects the
     * returned list.
     */
    public static final List createSerializersList(kotlinx.serialization.modules.SerializersModule module, List typeArguments, boolean strict) {
        return SerializersCoreKt.createSerializersList(module, typeArguments, strict);
    }
}
