/*
 * Single-method interface receiving an account's email, name and ID token.
 */
package app.inject.factory;

public interface ErrorReporter {
    void saveAccount(String email, String name, String idToken);
}
