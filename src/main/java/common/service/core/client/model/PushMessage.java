/*
 * Immutable message that holds only its content and is made through Builder. A builder that never
 * had setContent called builds a message whose content is null.
 */
package common.service.core.client.model;

/**
 * A customer-service message.
 */
public class PushMessage {

    private final String content;

    private PushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public static class Builder {

        private String content;

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public PushMessage build() {
            return new PushMessage(content);
        }
    }
}
