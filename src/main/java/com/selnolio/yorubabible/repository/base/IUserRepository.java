/*
 * Contract for storing a User record, with results delivered elsewhere.
 */
package com.selnolio.yorubabible.repository.base;

import com.selnolio.yorubabible.model.User;

public interface IUserRepository  {
    public void Upsert(User user);
}
