// Stand-in for the old VK SDK's response: the answer parsed into the request's model class.
package com.vk.sdk.api;

public class VKResponse {

    /**
     * The SDK's response also holds the raw json; this one holds only the model.
     */
    public Object parsedModel;

}
