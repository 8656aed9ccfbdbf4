// Stand-in for the Facebook SDK 3 Open Graph object, created with the story that shares it.
package com.facebook.model;

public interface OpenGraphObject extends GraphObject {

    final class Factory {

        /** An object of the given type that is created when the story is posted. */
        public static OpenGraphObject createForPost(String type) {
            OpenGraphObject object = GraphObject.Factory.create(OpenGraphObject.class);
            object.setProperty("type", type);
            return object;
        }
    }

}
