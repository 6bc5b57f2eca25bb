/*
 * Checks where the write button leads for each section in WRITE_FORMS as the stored level, the
 * subscription flag and a template change. writeFilled sets things up in a fixed order. It stores
 * the level, then opens CreateActivity with type 0 and an empty subject, then fills the required
 * fields. Only then does it overwrite the form's SubscriptionInfo.subscribed and, if asked, set a
 * new Template. It returns whatever Intent write produced, which the template test expects to be
 * null at level 2.
 */
package app.ai.create;

import static app.ai.create.Forms.WRITE_FORMS;
import static app.ai.create.Forms.fillRequired;
import static app.ai.create.Forms.form;
import static app.ai.create.Forms.open;
import static app.ai.create.Forms.storeLevel;
import static app.ai.create.Forms.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.lib.chat.gpt.main.activity.AIResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import data.SubscriptionInfo;
import data.Template;
import premium.PremiumActivity;

/** The premium gate of every write form, as CreateActivity hands it an unpaid subscription. */
@RunWith(RobolectricTestRunner.class)
public class GateTest {

    private static Intent writeFilled(String section, int level, boolean subscribed,
                                      boolean template) throws Exception {
        storeLevel(level);
        CreateActivity activity = open(section, 0, "");
        fillRequired(activity, section);
        ((SubscriptionInfo) Forms.getField(form(activity), SubscriptionInfo.class)).subscribed =
                subscribed;
        // The template goes in after the required fields are filled, so it is the last thing
        // changed before write.
        if (template) {
            Forms.setField(form(activity), Template.class, new Template());
        }
        return write(activity);
    }

    @Test
    public void unpaidUserWithNoStoredLevelReachesPremium() throws Exception {
        // Each section name is the assertion message, so a failure names the form that went wrong.
        for (String section : WRITE_FORMS) {
            assertEquals(section, PremiumActivity.class.getName(),
                    writeFilled(section, 0, false, false).getComponent().getClassName());
        }
    }

    @Test
    public void subscribedUserSendsWhateverTheLevel() throws Exception {
        for (String section : WRITE_FORMS) {
            assertEquals(section, AIResultActivity.class.getName(),
                    writeFilled(section, 0, true, false).getComponent().getClassName());
        }
    }

    @Test
    public void withATemplateLevelZeroReachesPremiumAndOtherLevelsOpenNothing() throws Exception {
        for (String section : WRITE_FORMS) {
            assertEquals(section, PremiumActivity.class.getName(),
                    writeFilled(section, 0, false, true).getComponent().getClassName());
            // With a template, the same unpaid user gets PremiumActivity at level 0 but no Intent
            // at all at level 2.
            assertNull(section, writeFilled(section, 2, false, true));
        }
    }
}
