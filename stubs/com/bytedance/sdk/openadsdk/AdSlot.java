/*
 * Plain stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not on a public registry): an ad request.
 */
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    private String codeId;
    private int adCount;

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
