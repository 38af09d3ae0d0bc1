package annotations

/**
 * Marks a Retrofit call whose body goes through the app's serializer.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SerializerAnnotation
