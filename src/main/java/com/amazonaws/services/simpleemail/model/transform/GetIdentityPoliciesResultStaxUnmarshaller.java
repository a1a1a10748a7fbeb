/*
 * Builds a GetIdentityPoliciesResult from an XML response by reading Policies/entry elements. Each
 * entry has a key and a value child, both read as strings and added to the result's map. The outer
 * loop and the private entry unmarshaller share one StaxUnmarshallerContext, and the inner one
 * consumes exactly one entry before the outer loop continues.
 */
package com.amazonaws.services.simpleemail.model.transform;

import com.amazonaws.services.simpleemail.model.GetIdentityPoliciesResult;
import com.amazonaws.transform.MapEntry;
import com.amazonaws.transform.SimpleTypeStaxUnmarshallers;
import com.amazonaws.transform.StaxUnmarshallerContext;
import com.amazonaws.transform.Unmarshaller;

import org.xmlpull.v1.XmlPullParser;

import java.util.Map;

public class GetIdentityPoliciesResultStaxUnmarshaller implements Unmarshaller<GetIdentityPoliciesResult, StaxUnmarshallerContext> {

    public GetIdentityPoliciesResult unmarshall(StaxUnmarshallerContext context) throws Exception {

        com.amazonaws.services.simpleemail.model.GetIdentityPoliciesResult getIdentityPoliciesResult = new com.amazonaws.services.simpleemail.model.GetIdentityPoliciesResult();

        // Example: entered at depth 2 mid-document, entries are matched at depth 3; at the very
        // start of the document (depth 0) the target also becomes 3, skipping two enclosing
        // levels.
        int originalDepth = context.getCurrentDepth();
        int targetDepth = originalDepth + 1;
        if (context.isStartOfDocument())
            targetDepth += 2;
        while (true) {
            int xmlEvent = context.nextEvent();

            if (xmlEvent == XmlPullParser.END_DOCUMENT) {
                return getIdentityPoliciesResult;
            } else if (xmlEvent == XmlPullParser.START_TAG) {

                if (context.testExpression("Policies/entry", targetDepth)) {
                    // The entry is added only after its end tag is reached, so the order of key
                    // and value inside an entry does not matter.
                    Map.Entry<String, String> entry = PoliciesMapEntryUnmarshaller.getInstance().unmarshall(context);
                    getIdentityPoliciesResult.addPoliciesEntry(entry.getKey(), entry.getValue());
                }
            } else if (xmlEvent == XmlPullParser.END_TAG) {
                // Returning on the first end tag above the starting level stops this unmarshaller
                // before it reads sibling elements that belong to its caller.
                if (context.getCurrentDepth() < originalDepth) {
                    return getIdentityPoliciesResult;
                }
            }
        }
    }

    private static GetIdentityPoliciesResultStaxUnmarshaller instance;

    public static GetIdentityPoliciesResultStaxUnmarshaller getInstance() {
        if (instance == null)
            instance = new GetIdentityPoliciesResultStaxUnmarshaller();
        return instance;
    }

    private static class PoliciesMapEntryUnmarshaller implements
            Unmarshaller<Map.Entry<java.lang.String, java.lang.String>, StaxUnmarshallerContext> {

        public Map.Entry<java.lang.String, java.lang.String> unmarshall(StaxUnmarshallerContext context) throws Exception {
            MapEntry<java.lang.String, java.lang.String> entry = null;

            // The context is on the entry start tag when this is called, so key and value are
            // expected one level deeper, at originalDepth.
            int targetDepth = context.getCurrentDepth();
            int originalDepth = targetDepth + 1;

            entry = new MapEntry<java.lang.String, java.lang.String>();

            while (true) {
                int xmlEvent = context.nextEvent();

                if (xmlEvent == XmlPullParser.END_DOCUMENT) {
                    return entry;
                } else if (xmlEvent == XmlPullParser.START_TAG) {
                    // Elements other than key or value at that level are passed over; a repeated
                    // key or value element overwrites the earlier one.
                    if (context.testExpression("key", originalDepth)) {
                        entry.setKey(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(context));
                        continue;
                    }
                    if (context.testExpression("value", originalDepth)) {
                        entry.setValue(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(context));
                        continue;
                    }
                } else if (xmlEvent == XmlPullParser.END_TAG) {
                    if (context.getCurrentDepth() < targetDepth)
                        return entry;
                }
            }
        }

        private static PoliciesMapEntryUnmarshaller instance;

        public static PoliciesMapEntryUnmarshaller getInstance() {
            if (instance == null)
                instance = new PoliciesMapEntryUnmarshaller();
            return instance;
        }
    }
}
