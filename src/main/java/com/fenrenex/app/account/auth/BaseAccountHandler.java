/*
 * Account operations: two email readers, adding with a password, token invalidation, deletion.
 */
package com.fenrenex.app.account.auth;

public interface BaseAccountHandler {

    String getDecryptedEmail();

    String getClearEmail();

    void addAccount(String accountEmail, String password);

    void invalidateToken(String token);

    void deleteAccount();

}
