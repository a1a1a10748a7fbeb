/*
 * Reads an XML response into a GetIdentityMailFromDomainAttributesResult by pulling parser events
 * from a shared StaxUnmarshallerContext. Whenever a MailFromDomainAttributes/entry start tag
 * matches, the outer loop passes the same context to the nested entry unmarshaller. That
 * unmarshaller consumes the entry's key and value children and returns once the entry closes, and
 * the pair is then added to the result. Both classes hand out a lazily created shared instance and
 * keep no parse state in fields, so all progress lives in the context.
 */
package com.amazonaws.services.simpleemail.model.transform;

import com.amazonaws.services.simpleemail.model.GetIdentityMailFromDomainAttributesResult;
import com.amazonaws.services.simpleemail.model.IdentityMailFromDomainAttributes;
import com.amazonaws.transform.MapEntry;
import com.amazonaws.transform.SimpleTypeStaxUnmarshallers;
import com.amazonaws.transform.StaxUnmarshallerContext;
import com.amazonaws.transform.Unmarshaller;

import org.xmlpull.v1.XmlPullParser;

import java.util.Map;

public class GetIdentityMailFromDomainAttributesResultStaxUnmarshaller implements Unmarshaller<GetIdentityMailFromDomainAttributesResult, StaxUnmarshallerContext> {

    public GetIdentityMailFromDomainAttributesResult unmarshall(StaxUnmarshallerContext context) throws Exception {
        GetIdentityMailFromDomainAttributesResult getIdentityMailFromDomainAttributesResult = new GetIdentityMailFromDomainAttributesResult();

        // The starting depth bounds the walk: an end tag that takes the depth below it ends this
        // element. At document start two extra levels are added, so a start at depth 0 looks for
        // entries at depth 3 rather than 1.
        int originalDepth = context.getCurrentDepth();
        int targetDepth = originalDepth + 1;
        if (context.isStartOfDocument())
            targetDepth += 2;
        while (true) {
            int xmlEvent = context.nextEvent();

            // A document that ends early still returns whatever entries were collected up to that
            // point.
            if (xmlEvent == XmlPullParser.END_DOCUMENT) {
                return getIdentityMailFromDomainAttributesResult;
            } else if (xmlEvent == XmlPullParser.START_TAG) {

                // The nested unmarshaller advances the context past the whole entry, so the loop
                // resumes after it; any other start tag is passed over.
                if (context.testExpression("MailFromDomainAttributes/entry", targetDepth)) {
                    Map.Entry<String, IdentityMailFromDomainAttributes> entry = MailFromDomainAttributesMapEntryUnmarshaller
                            .getInstance().unmarshall(context);
                    getIdentityMailFromDomainAttributesResult.addMailFromDomainAttributesEntry(entry.getKey(), entry.getValue());
                }
            } else if (xmlEvent == XmlPullParser.END_TAG) {
                if (context.getCurrentDepth() < originalDepth) {
                    return getIdentityMailFromDomainAttributesResult;
                }
            }
        }
    }

    private static GetIdentityMailFromDomainAttributesResultStaxUnmarshaller instance;

    public static GetIdentityMailFromDomainAttributesResultStaxUnmarshaller getInstance() {
        if (instance == null)
            instance = new GetIdentityMailFromDomainAttributesResultStaxUnmarshaller();
        return instance;
    }

    private static class MailFromDomainAttributesMapEntryUnmarshaller implements
            Unmarshaller<Map.Entry<java.lang.String, com.amazonaws.services.simpleemail.model.IdentityMailFromDomainAttributes>, StaxUnmarshallerContext> {

        public Map.Entry<java.lang.String, com.amazonaws.services.simpleemail.model.IdentityMailFromDomainAttributes> unmarshall(
                StaxUnmarshallerContext context) throws Exception {
            MapEntry<java.lang.String, com.amazonaws.services.simpleemail.model.IdentityMailFromDomainAttributes> entry = null;

            // Here targetDepth is the entry element's own depth and originalDepth is the level of
            // its key and value children. For example, an entry at depth 3 reads key and value at
            // depth 4 and returns on the end tag that drops below 3.
            int targetDepth = context.getCurrentDepth();
            int originalDepth = targetDepth + 1;

            entry = new MapEntry<java.lang.String, com.amazonaws.services.simpleemail.model.IdentityMailFromDomainAttributes>();

            while (true) {
                int xmlEvent = context.nextEvent();

                if (xmlEvent == XmlPullParser.END_DOCUMENT) {
                    return entry;
                } else if (xmlEvent == XmlPullParser.START_TAG) {
                    if (context.testExpression("key", originalDepth)) {
                        entry.setKey(SimpleTypeStaxUnmarshallers.StringStaxUnmarshaller.getInstance().unmarshall(context));
                        // Continue after each child, since the string or attributes unmarshaller
                        // has already consumed that child's content; a missing key or value leaves
                        // that field null.
                        continue;
                    }
                    if (context.testExpression("value", originalDepth)) {
                        entry.setValue(IdentityMailFromDomainAttributesStaxUnmarshaller.getInstance().unmarshall(context));
                        continue;
                    }
                } else if (xmlEvent == XmlPullParser.END_TAG) {
                    if (context.getCurrentDepth() < targetDepth)
                        return entry;
                }
            }
        }

        private static MailFromDomainAttributesMapEntryUnmarshaller instance;

        public static MailFromDomainAttributesMapEntryUnmarshaller getInstance() {
            if (instance == null)
                instance = new MailFromDomainAttributesMapEntryUnmarshaller();
            return instance;
        }
    }
}
