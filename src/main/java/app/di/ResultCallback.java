package app.di;

public interface ResultCallback {
    /**
     * Takes a string and a continuation; the result is untyped Object.
     */
    Object invoke(String str, xg.c_2 continuation);
}
