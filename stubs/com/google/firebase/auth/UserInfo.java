/*
 * Stand-in for firebase-auth's UserInfo (a sign-in service, not served here): a plain interface,
 * enough for TableStorageUserRepository.GetUserInfo to compile. It declares no members.
 */
package com.google.firebase.auth;

public interface UserInfo {
}
