// Stand-in for the Facebook SDK 3 graph object: its properties are kept in a JSON object, and a
// graph object set as a property is kept as nested JSON.
package com.facebook.model;

import org.json.JSONException;
import org.json.JSONObject;

public interface GraphObject {

    void setProperty(String propertyName, Object propertyValue);

    JSONObject getInnerJSONObject();

    final class Factory {

        public static <T extends GraphObject> T create(Class<T> graphObjectClass) {
            // Only GraphUser, OpenGraphAction and OpenGraphObject cast; other interfaces throw
            // ClassCastException, where the SDK proxies any.
            return graphObjectClass.cast(new JsonGraphObject());
        }

        private static class JsonGraphObject implements GraphUser, OpenGraphAction, OpenGraphObject {

            private final JSONObject m_Json = new JSONObject();

            @Override
            public void setProperty(String propertyName, Object propertyValue) {
                if (propertyValue instanceof GraphObject) {
                    propertyValue = ((GraphObject) propertyValue).getInnerJSONObject();
                }
                try {
                    m_Json.put(propertyName, propertyValue);
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }

            @Override
            public JSONObject getInnerJSONObject() {
                return m_Json;
            }
        }
    }

}
