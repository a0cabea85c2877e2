/*
 * Tests the scenes of the Open Office area and its channel adjust screen against one NPU. Taps,
 * long presses, nudges and saves are checked by the exact commands the NPU records, and by the
 * activated state and texts the views then show. Helpers find a scene's or a channel's card
 * through the parent of its name, and openOpenOffice logs in and opens the area that each test
 * starts from.
 */
package com.belrolin.android.edin.ui;

import static com.belrolin.android.edin.testing.Screens.click;
import static com.belrolin.android.edin.testing.Screens.texts;
import static com.belrolin.android.edin.testing.Screens.waitUntil;
import static com.belrolin.android.edin.testing.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.belrolin.android.edin.R;
import com.belrolin.android.edin.testing.NpuTestCase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class ScenesTest extends NpuTestCase {
    @Test
    public void areaScenesRecallFastRecallAndNudge() {
        View root = openOpenOffice();
        // Work is the scene expected active when the area opens.
        waitUntil("Work shown on", () -> isOn(root, "Work"));
        assertFalse(isOn(root, "Presentation"));

        // A tap recalls the scene: the NPU receives "$ScnRecall,4;" and only Presentation is then
        // shown active.
        click(root, "Presentation");
        waitUntil("the recall", () -> npu.commands().contains("$ScnRecall,4;"));
        waitUntil("Presentation shown on", () -> isOn(root, "Presentation") && !isOn(root, "Work"));

        // A long press sends the fast recall command instead of the plain recall.
        withText(root, "Office Off").performLongClick();
        waitUntil("the fast recall", () -> npu.commands().contains("$ScnFast,5;"));
        waitUntil("Office Off shown on", () -> isOn(root, "Office Off") && !isOn(root, "Presentation"));

        // Both nudges carry the same number as the fast recall, 5, with a step of +5 or -5.
        root.findViewById(R.id.btnNudgeUp).performClick();
        waitUntil("the nudge up", () -> npu.commands().contains("$ScnAdjustLevel,5,5;"));
        root.findViewById(R.id.btnNudgeDown).performClick();
        waitUntil("the nudge down", () -> npu.commands().contains("$ScnAdjustLevel,5,-5;"));
    }

    @Test
    @Config(qualifiers = "h1200dp")    // room for all four channel cards
    public void sceneChannelsShowNudgeAndSave() {
        View root = openOpenOffice();
        adjust(root, "Work");
        // Opening the adjust screen recalls Work with "$ScnRecallX,3,255,0;" before its channels
        // are shown.
        waitUntil("the recall at full level", () -> npu.commands().contains("$ScnRecallX,3,255,0;"));
        waitUntil("the channel cards", () -> texts(root).contains("Ceiling Panels"));
        assertTrue(texts(root).contains("Open Office:Work"));
        // Each card yields its area, channel name, value and one − and + pair. The RGB card has a
        // second pair. The Kelvin card shows its value in K.
        assertEquals(List.of("Open Office", "Desk Lights", "78%", "−", "+", "Open Office", "Window Row", "59%", "−", "+",
                "Open Office", "Accent Strip", "R 100% G 50% B 0%", "−", "+", "−", "+",
                "Open Office", "Ceiling Panels", "4000K", "−", "+"), texts(root.findViewById(R.id.channel_list_recycler)));

        card(root, "Desk Lights").findViewById(R.id.nudge_up_button).performClick();
        waitUntil("the channel fade", () -> npu.commands().contains("$ChanFade,2,1,1,201,0;"));
        // One nudge up moves Desk Lights from 78% to 79% and sends a fade with value 201.
        assertEquals("79%", texts(card(root, "Desk Lights")).get(2));
        card(root, "Accent Strip").findViewById(R.id.nudge_down_sat_button).performClick();
        waitUntil("the paler colour's fade", () -> npu.commands().contains("$DmxRgbColrFade,1,0,20,#FF8103,0;"));
        // The colour sent is #FF8103. 0xFF is 255 (100%), 0x81 is 129 (about 51%) and 0x03 is 3
        // (about 1%), which matches the card.
        assertEquals("R 100% G 51% B 1%", texts(card(root, "Accent Strip")).get(2));

        root.findViewById(R.id.fab_save_channels).performClick();
        // The first save shows a warning dialog. Its checkbox is ticked before the save is
        // confirmed.
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) warning.findViewById(R.id.checkBox)).setChecked(true);
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the scene save", () -> npu.commands().contains("$ScnEnd,3;"));
        // Saving sends the set-adjust command and the channel's new value, 201, as well as the end
        // command.
        assertTrue(npu.commands().containsAll(List.of("$ScnSetAdjust,3;", "$ScnChan,3,2,1,1,201;")));
        waitUntil("the area again", () -> texts(root).contains("Office Off"));

        adjust(root, "Work");
        waitUntil("the channel cards again", () -> texts(root).contains("Desk Lights"));
        card(root, "Desk Lights").findViewById(R.id.nudge_down_button).performClick();
        root.findViewById(R.id.fab_save_channels).performClick();
        // The second save must go through without a new dialog, so ScnEnd appears twice and the
        // latest dialog is still the first warning.
        waitUntil("the second save", () -> npu.commands().stream().filter("$ScnEnd,3;"::equals).count() == 2);
        assertSame(warning, ShadowDialog.getLatestDialog());
        waitUntil("the area once more", () -> texts(root).contains("Office Off"));

        adjust(root, "Presentation");    // its Kelvin channel's 2702K is off the slider's 50 K steps
        waitUntil("the Kelvin card", () -> texts(root).contains("2702K"));
    }

    /** The channel card that shows the channel's name. */
    private static View card(View root, String channel) {
        // A channel's name text sits directly inside its card, so its parent is the card.
        return (View) withText(root, channel).getParent();
    }

    private static void adjust(View root, String scene) {
        ((View) withText(root, scene).getParent()).findViewById(R.id.adjust_button).performClick();
    }

    /** Logs in to the stand-in's site and taps the Open Office tile (scenes Work, Presentation, Office Off). */
    private View openOpenOffice() {
        // Starts from the home of the NPU's site and taps the area's tile.
        View root = logInToStandInHome().getWindow().getDecorView();
        click(root, "Open Office");
        waitUntil("the area's scenes", () -> texts(root).contains("Office Off"));
        return root;
    }

    private static boolean isOn(View root, String scene) {
        // A scene counts as on when its name text is activated.
        return withText(root, scene).isActivated();
    }
}
