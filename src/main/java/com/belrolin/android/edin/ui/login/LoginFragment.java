/*
 * Shows a login dialog for the site whose id is passed in the arguments, with buttons to log in
 * with a username and password or as a guest. Each attempt first saves the stay-logged-in choice
 * and the saved user to preferences, then asks the activity-scoped LoginViewModel to connect. The
 * dialog then observes the returned result. OnResultCode either records the site and navigates
 * home, or clears the site; in both cases it closes the dialog.
 */
package com.belrolin.android.edin.ui.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.belrolin.android.edin.R;
import com.belrolin.android.edin.common.AppPreferences;
import com.belrolin.android.edin.common.EdinRepository;
import com.belrolin.android.edin.common.SiteInfo;
import com.belrolin.android.edin.common.UserCredentials;
import com.belrolin.android.edin.ui.MainActivity;
import com.belrolin.android.edin.ui.navigation.HostActions;

public class LoginFragment extends DialogFragment {

    private static final String ARG_SITE_ID = "siteId";

    private static final String ARG_USER = "user";
    /**
     * 0 when the arguments carry no id. In LoginViewModel, a positive id is a stored site, a
     * negative one a discovered site, and zero the manually entered site.
     */
    private long siteId;

    private LoginViewModel loginViewModel;
    private LiveData<SiteInfo> liveSite;
    /**
     * Kept so the next attempt can detach this fragment's observers from the previous result.
     */
    private LiveData<EdinRepository.ResultCode> liveResult;
    private AppPreferences prefs;
    private HostActions actions;

    public LoginFragment() {
        // Required empty public constructor
    }

    public static LoginFragment newInstance(long siteId, UserCredentials user) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_SITE_ID, siteId);
        args.putParcelable(ARG_USER, user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so it is shared with other fragments of that
        // activity.
        if (loginViewModel == null)
            loginViewModel = new ViewModelProvider(requireActivity()).get(LoginViewModel.class);
        if (getArguments() != null) {
            siteId = getArguments().getLong(ARG_SITE_ID, 0L);
            liveSite = loginViewModel.getSiteItem(siteId);
        }
        // Without arguments, siteId stays 0, and getSiteItem then returns the view model's
        // existing site LiveData unchanged.
        if (liveSite == null)
            liveSite = loginViewModel.getSiteItem(siteId);
        if (prefs == null)
            prefs = AppPreferences.getInstance(getContext());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        MaterialAlertDialogBuilder mb = new MaterialAlertDialogBuilder(requireActivity());

        // The login and guest buttons get null listeners here and real click handlers later on the
        // buttons themselves. Those handlers replace AlertDialog's auto-dismiss, so the dialog
        // stays open until OnResultCode closes it. Cancel keeps the default behaviour and closes
        // it.
        mb.setTitle(R.string.login_title)
                .setView(R.layout.fragment_login)
                .setPositiveButton(R.string.button_login, null)
                .setNeutralButton(R.string.button_guest_login, null)
                .setNegativeButton(R.string.button_cancel, (dialogInterface, i) -> {
                });
        AlertDialog dlg = mb.create();

        // getButton only returns the buttons once the dialog is shown, which is why all wiring
        // happens in this show listener.
        dlg.setOnShowListener(dialogInterface -> {
            final AlertDialog dialog = (AlertDialog)dialogInterface;
            // This requires the activity to implement HostActions; it is re-read each time the
            // dialog is shown.
            actions = (HostActions) getActivity();

            TextInputLayout usernameLayout = dialog.findViewById(R.id.username_text_input);
            TextInputLayout passwordLayout = dialog.findViewById(R.id.password_text_input);

            final SwitchMaterial swStayLoggedIn = dialog.findViewById(R.id.stay_logged_in_checkbox);

            // In demo mode the switch is hidden and unchecked, so every attempt saves
            // stay-logged-in as false and clears the saved user.
            if (loginViewModel.isDemoModeActive()) {
                swStayLoggedIn.setChecked(false);
                swStayLoggedIn.setVisibility(View.INVISIBLE);
            }
            else
                swStayLoggedIn.setChecked(prefs.getSaveLogin());

            final Button loginButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            final Button guestButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            // Login stays disabled until a username has been entered.
            loginButton.setEnabled(false);
            usernameLayout.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    loginButton.setEnabled(!TextUtils.isEmpty(s));
                }
            });

            loginButton.setOnClickListener(view -> {
                String userValue = usernameLayout.getEditText().getText().toString();
                String passValue = passwordLayout.getEditText().getText().toString();
                final UserCredentials siteUser = new UserCredentials(userValue, passValue);

                // Each tap starts a new observation; loginWithUser drops an earlier tap's one.
                loginWithUser(siteId, siteUser, swStayLoggedIn.isChecked())
                        .observe(this, rc -> OnResultCode(dialog, rc));
            });
            guestButton.setOnClickListener(view -> {
                loginWithUser(siteId, UserCredentials.GUEST_USER, swStayLoggedIn.isChecked())
                        .observe(this, rc -> OnResultCode(dialog, rc));
            });

        });
        return dlg;
    }

    private void OnResultCode(Dialog dlg, EdinRepository.ResultCode rc) {
        // Any other result code, such as an attempt still in progress, is ignored and the dialog
        // stays open.
        switch(rc) {
            case RESULT_OK:
                // The site id is read back from the repository instead of using the requested id.
                // A request with a negative or zero id is therefore stored under whatever id the
                // repository now reports.
                siteId = loginViewModel.getCurrentSiteId();
                prefs.putCurrentSiteId(siteId);
                prefs.putFirstUse(false);
                prefs.apply();

                if (actions != null) {
                    actions.navigateTo(HostActions.Actions.AreaHome, Long.MAX_VALUE, null);
                }
                dlg.dismiss();
                break;
            // Clearing the stored site and refreshing the activity's navigation means a failed
            // attempt leaves no site selected.
            case RESULT_FAILED:
                prefs.clearCurrentSiteId();
                prefs.apply();

                MainActivity parent = (MainActivity)requireActivity();
                parent.updateNavigationInfo();

                dlg.dismiss();
                break;
        }
    }

    private LiveData<EdinRepository.ResultCode> loginWithUser(long siteId, UserCredentials user, boolean isStayLoggedIn) {
        // Only the newest attempt's result is handled, so an earlier tap's observer goes.
        if (liveResult != null) {
            liveResult.removeObservers(this);
        }
        // The current session is ended before the preferences change and before a new login
        // starts, so every attempt begins logged out.
        loginViewModel.logout();
        prefs.putSaveLogin(isStayLoggedIn);
        if (isStayLoggedIn)
            prefs.putSavedUser(user);
        else
            prefs.putSavedUser(null);

        prefs.apply();

        liveResult = loginViewModel.loginWithUser(siteId, user);
        return liveResult;
    }
}
