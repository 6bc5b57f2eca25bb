/*
 * Collects invoice details (who it is for, the services, amounts, due date, payment instructions,
 * invoice number, contacts and an output language), checks the required ones when the activity's
 * write button is pressed, and starts AIResultActivity with a generated invoice prompt.
 * onCreateView wires the activity-level toolbar and button to this fragment, prefills invoiceFor
 * from the constructor, builds the language dropdown and sets accessLevel from preferences or the
 * template. onClick copies every input into fields, flags empty required ones, applies the
 * subscription gate on accessLevel, then calls sendInvoice, which reads those same fields. Here
 * sectionId comes from the caller and is forwarded as the result type, separate from the access
 * level.
 */
package app.ai.create;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.app.ai.code.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lib.chat.gpt.main.activity.AIResultActivity;

import java.util.ArrayList;

import adapter.ChoiceAdapter;
import analytics.Analytics;
import base.AiBaseFragment;
import color.ColorHelper;
import data.SubscriptionInfo;
import data.Template;
import model.OptionItem;
import prefs.PrefsHelper;
import text.TextHelper;

public class AiInvoiceFragment extends AiBaseFragment implements View.OnClickListener {
    public Toolbar toolbar;
    public AppCompatButton writeButton;
    public View rootView;
    /**
     * Mirrors of the inputs, refreshed in onClick; invoiceFor starts as the constructor value.
     * Only invoiceFor, services, clientName, subTotal and language are checked, so the others may
     * be empty and then go into the prompt as empty text.
     */
    public String invoiceFor = "", services = "", clientName = "", subTotal = "", payInstructions = "",taxAmount = "",
            totalAmount = "", invoiceNumber = "", payDueDate = "", clientContact = "", companyContact = "", language = "";
    public TextInputEditText invoiceForInput, eTextOtherLanguage;
    public TextInputEditText servicesInput, clientNameInput, subTotalInput, taxAmountInput, totalAmountInput, invoiceNumberInput,
            payDueDateInput, payInstructionsInput, clientContactInput, companyContactInput;
    public AutoCompleteTextView languageDropdown;
    /**
     * sectionId is forwarded as the intent's type extra; accessLevel drives the subscription gate
     * and is filled in onCreateView only while it is still 0.
     */
    public int sectionId = 0, accessLevel = 0;
    /**
     * Reset to true on each click and cleared by each failed check, so all errors appear together
     * and any one of them blocks sending.
     */
    public boolean inputValid = true;
    public Template template;
    public TextInputLayout languageLayout, otherLanguageLayout;
    public ArrayList<OptionItem> languageItems;
    public PrefsHelper helper;
    public ChoiceAdapter languageAdapter;

    public SubscriptionInfo subscription;
    /**
     * Leaves subscription and template null; onClick reads subscription.subscribed once the input
     * is valid, so subscription must be assigned before the button is pressed.
     */
    public AiInvoiceFragment() {}

    /**
     * invoiceFor seeds the first input in onCreateView, and sectionId is the type passed on to
     * AIResultActivity.
     */
    public AiInvoiceFragment(String invoiceFor, int sectionId, SubscriptionInfo subscription, Template template) {
        this.invoiceFor = invoiceFor;
        this.sectionId = sectionId;
        this.subscription = subscription;
        this.template = template;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_ai_invoice, container, false);
        helper = new PrefsHelper(getActivity());
        // Looked up on the hosting activity rather than on rootView, so the fragment must be
        // attached; the listener set below routes that shared button's clicks here.
        toolbar = getActivity().findViewById(R.id.toolbar);
        writeButton = getActivity().findViewById(R.id.btnWriteForMe);

        invoiceForInput = rootView.findViewById(R.id.eTextInvoiceFor);
        servicesInput = rootView.findViewById(R.id.eTextServices);
        clientNameInput = rootView.findViewById(R.id.eTextClientName);
        subTotalInput = rootView.findViewById(R.id.eTextSubTotal);
        taxAmountInput = rootView.findViewById(R.id.eTextTaxAmount);
        totalAmountInput = rootView.findViewById(R.id.eTextTotalAmount);
        invoiceNumberInput = rootView.findViewById(R.id.eTextInvoiceNumber);
        payDueDateInput = rootView.findViewById(R.id.eTextPayDueDate);
        payInstructionsInput = rootView.findViewById(R.id.eTextPayInst);
        clientContactInput = rootView.findViewById(R.id.eTextClientContact);
        companyContactInput = rootView.findViewById(R.id.eTextCompanyContact);
        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageDropdown = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        eTextOtherLanguage = rootView.findViewById(R.id.eTextOtherLanguage);

        writeButton.setOnClickListener(this);
        toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));
        writeButton.setVisibility(View.VISIBLE);

        // Prefills the invoice-for field with the constructor value, which is the empty string
        // when the no-argument constructor was used.
        TextHelper.setInputText(TextHelper.newBuilder(""), invoiceFor, invoiceForInput);

        languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ColorHelper.getColor(getActivity(), R.color.colorPrimaryLight)));

        // Without a template the access level comes from the stored preferences, with one from the
        // template's accessLevel; a non-zero value already held is kept.
        if(template == null)
        {
            if(accessLevel == 0)
            {
                accessLevel = helper.getAccessLevel();
            }
        }else
        {
            if(accessLevel == 0)
            {
                accessLevel = template.accessLevel;
            }
        }

        //LANGUAGE
        String[] languageArray = getResources().getStringArray(R.array.ai_create_section_language_list);
        // One OptionItem per array entry, in the same order, so dropdown position i maps directly
        // to languageItems.get(i).
        languageItems = new ArrayList<>();
        for (int i = 0; i < languageArray.length; i++) {
            OptionItem languageItem = new OptionItem();
            languageItem.name = languageArray[i];
            languageItems.add(languageItem);
        }
        languageDropdown.setOnItemClickListener((adapterView, view, i, l) -> {
            language = languageItems.get(i).name;
            TextHelper.setDropdownText(TextHelper.newBuilder(""), language, languageDropdown, false);

            // An entry named "other" in any letter case clears language and shows the free-text
            // layout for onClick to read; any other pick hides that layout.
            if(language.toLowerCase().equals("other"))
            {
                language = "";
                otherLanguageLayout.setVisibility(View.VISIBLE);
            }else
            {
                otherLanguageLayout.setVisibility(View.GONE);
            }

            Analytics.logEvent(0, "", "", TextHelper.appendTo(language, TextHelper.newBuilder("event_app_select_choice_")));
        });
        // Preselects the first entry so language is non-empty even if the dropdown is never
        // opened.
        language = languageItems.get(0).name;
        TextHelper.setDropdownText(TextHelper.newBuilder(""), language, languageDropdown, false);

        if(languageItems != null && languageItems.size() > 0)
        {
            // Builds the adapter on the first view creation; an adapter kept from an earlier view
            // is attached to the new dropdown and refreshed instead.
            if(languageAdapter == null) {
                languageAdapter = new ChoiceAdapter(getActivity(), languageItems);
                languageDropdown.setAdapter(languageAdapter);
            }
            else {
                languageDropdown.setAdapter(languageAdapter);
                languageDropdown.invalidate();
                languageAdapter.notifyDataSetChanged();
            }
        }
        return rootView;
    }
    /**
     * Joins every field in a fixed order with " & " between labelled parts; an empty optional
     * field still leaves its label, so an empty tax amount yields "... & tax if applicable is  &
     * total amount is ..." with two spaces before the ampersand.
     */
    public final void sendInvoice()
    {
        String prompt = TextHelper.newBuilder("Generate a professional invoice for ").append(invoiceFor)
                .append(" & to bill ").append(clientName)
                .append(" & for services of ").append(services)
                .append(" & Subtotal Amount is ").append(subTotal)
                .append(" & tax if applicable is ").append(taxAmount)
                .append(" & total amount is ").append(totalAmount)
                .append(" & payment due date is ").append(payDueDate)
                .append(" & payment instructions is ").append(payInstructions)
                .append(" & invoice number is ").append(invoiceNumber)
                .append(" & client contact details is ").append(clientContact)
                .append(" & your company contact details is ").append(companyContact)
                .append(" & Ensure the invoice looks professional and follows standard formatting for invoices & keep the language ").append(language).toString();

        // The full prompt text is logged under the write-for-me event before the result screen is
        // launched.
        Analytics.logEvent(0, TextHelper.concat("message :- ", prompt), "", "event_app_create_ai_write_for_me_pressed");
        Intent intent = new Intent(getActivity(), AIResultActivity.class);
        // Extras read by the result screen: msg is the prompt, type is the caller's sectionId and
        // subject is the invoice-for text.
        intent.putExtra("msg", prompt);
        intent.putExtra("type", sectionId);
        intent.putExtra("subject", invoiceFor);
        Analytics.launch(getActivity(), intent, false, true);
    }

    @Override
    public void onClick(View v) {
        // Only the shared write button is handled; clicks from other views are ignored.
        if (v.getId() == R.id.btnWriteForMe) {
            invoiceFor = TextHelper.textOf(invoiceForInput);
            services = TextHelper.textOf(servicesInput);
            clientName = TextHelper.textOf(clientNameInput);
            subTotal = TextHelper.textOf(subTotalInput);
            taxAmount = TextHelper.textOf(taxAmountInput);
            totalAmount = TextHelper.textOf(totalAmountInput);
            invoiceNumber = TextHelper.textOf(invoiceNumberInput);
            payDueDate = TextHelper.textOf(payDueDateInput);
            payInstructions = TextHelper.textOf(payInstructionsInput);
            clientContact = TextHelper.textOf(clientContactInput);
            companyContact = TextHelper.textOf(companyContactInput);

            // The required checks all run before any return, so every missing field is flagged on
            // the same click.
            inputValid = true;
            if(invoiceFor.length() == 0)
            {
                invoiceForInput.setError("Please provide details for which you want to generate invoice");
                inputValid = false;
            }
            if(services.length() == 0)
            {
                servicesInput.setError("Please enter services you offered");
                inputValid = false;
            }
            if(clientName.length() == 0)
            {
                clientNameInput.setError("Please enter client name");
                inputValid = false;
            }
            if(subTotal.length() == 0)
            {
                subTotalInput.setError("Please provide sub total amount details");
                inputValid = false;
            }
            // While the Other layout is visible, the typed text replaces the dropdown value; an
            // empty entry gets its own error, and the language check below then marks the input
            // invalid.
            if(otherLanguageLayout.getVisibility() == View.VISIBLE)
            {
                language = TextHelper.textOf(eTextOtherLanguage);
                if(language.length() == 0)
                {
                    eTextOtherLanguage.setError("Please enter other language here");
                }
            }
            if(language.length() == 0)
            {
                languageLayout.setError("Please select at least one");
                inputValid = false;
            }
            if(inputValid) {
                // Non-premium users are gated by their access level
                if(!subscription.subscribed)
                {
                    // For an unsubscribed user without a template, an accessLevel of 0 redirects
                    // to the premium screen and any non-zero value falls through to sendInvoice.
                    if(template == null)
                    {
                        if(accessLevel == 0)
                        {
                            openPremium("event_app_create_ai_write_for_me_premium_redirection");
                            return;
                        }
                    }else
                    {
                        if(accessLevel != 0)
                        {
                            return;
                        }
                        openPremium("event_app_create_ai_write_for_me_premium_redirection");
                        return;
                    }
                }
                // Reached by subscribed users, and by unsubscribed users without a template whose
                // accessLevel is non-zero.
                sendInvoice();
            }
        }
    }
}
