/*
 * Operations to add, delete or read the email of an account and to invalidate a token.
 */
package com.fenrenex.app.features.account.auth;

public interface BaseAccountHandler {

    void addAccount(String email, String password);

    void invalidateToken(String token);

    String getClearEmail();

    String getDecryptedEmail();

    void deleteAccount();
}
