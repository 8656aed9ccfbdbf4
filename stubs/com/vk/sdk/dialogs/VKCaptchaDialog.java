// Stand-in for the old VK SDK's captcha dialog: the stand-in API never asks for a captcha.
package com.vk.sdk.dialogs;

import com.vk.sdk.api.VKError;

public class VKCaptchaDialog {

    public VKCaptchaDialog(VKError captchaError) {
    }

    /**
     * Empty in this stub, so no dialog appears and the captcha error goes unanswered; the VK SDK's
     * dialog shows the captcha and sends the typed answer.
     */
    public void show() {
    }

}
