/*
 * Declares the contract between a presenter that is handed a notification's data as a Bundle and a
 * view that sets or hides its title, description, image and link, hides progress, or shows an
 * error and leaves.
 */
package com.fenmevio.fgtoolbox.protocol;

import android.os.Bundle;

public interface LinkNotificationProtocol {
    interface Presenter {
        void fillNotificationInfo(Bundle bundle);
    }

    interface View {
        void setTitle(String title);
        void setTitleHidden(boolean hidden);
        void setDescription(String description);
        void setDescriptionHidden(boolean hidden);
        void setImage(String imagePath);
        void setImageHidden(boolean hidden);
        void setImageLink(String link);
        void setLink(String link, String linkLabel);
        void setLinkHidden(boolean hidden);
        void setProgressHidden(boolean hidden);
        void showErrorAndLeave();
    }
}
