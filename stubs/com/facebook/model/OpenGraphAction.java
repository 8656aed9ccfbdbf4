// Stand-in for the Facebook SDK 3 Open Graph action, the story that the share dialog posts.
package com.facebook.model;

public interface OpenGraphAction extends GraphObject {
}
