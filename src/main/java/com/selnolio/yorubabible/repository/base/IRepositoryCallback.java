/*
 * Callback through which a repository hands back the UiUpdate result of an upsert.
 */
package com.selnolio.yorubabible.repository.base;

import com.selnolio.yorubabible.data.UiUpdate;

public interface IRepositoryCallback<T> {
    void onUpsert(UiUpdate<T> response);
}
