// Stand-in for Firebase's FirebaseOptions: holds the ids the app configures (nothing reads them here).
package com.google.firebase;

public final class FirebaseOptions {
    private final String applicationId, apiKey, projectId;

    private FirebaseOptions(Builder b) {
        applicationId = b.applicationId;
        apiKey = b.apiKey;
        projectId = b.projectId;
    }

    public String getApplicationId() { return applicationId; }
    public String getApiKey() { return apiKey; }
    public String getProjectId() { return projectId; }

    public static final class Builder {
        private String applicationId, apiKey, projectId;

        public Builder setApplicationId(String v) { applicationId = v; return this; }
        public Builder setApiKey(String v) { apiKey = v; return this; }
        public Builder setProjectId(String v) { projectId = v; return this; }
        /**
         * Null or empty ids pass here, while Firebase's builder rejects a missing application id.
         */
        public FirebaseOptions build() { return new FirebaseOptions(this); }
    }
}
