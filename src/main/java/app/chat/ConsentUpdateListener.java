package app.chat;

public final class ConsentUpdateListener implements t5.a_2 {
    public final ConsentHelper helper;

    public ConsentUpdateListener(ConsentHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void a(r5.b_2 state) {
        // Only a state whose c() returns 11 calls d() on the consent information.
        if (state.c() == 11) {
            helper.consentInformation.d();
        }
    }
}
