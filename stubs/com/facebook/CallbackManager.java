// Stand-in for the Facebook SDK's CallbackManager: the stand-in sign-in opens no activity, so
// there is no activity result to handle.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
