/*
 * Lets the verse adapter hide the reference bar at the last row and show it elsewhere.
 */
package com.selnolio.yorubabible.ui.clickInterface;

public interface IRecyclerLastItemListener {
    void hideReference();
    void ShowReference();
}
