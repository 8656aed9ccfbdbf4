// Stand-in for the Facebook SDK 3 graph user, the answer to the "me" request.
package com.facebook.model;

/**
 * The SDK's GraphUser has getters such as getId and getName; this one has none.
 */
public interface GraphUser extends GraphObject {
}
