package cn.brirovia.barcodescanner.multiTracker;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import com.google.zxing.client.android.LocaleManager;

/**
 * The actions of the result buttons. index is the button's number, from 1, within its type.
 */
public class BarcodeButtonHandler {

  public void onClickURL(Activity activity, int index, String url) {
    switch (index) {
      case 1:
        openURL(activity, url);
        break;
      case 2:
        shareByEmail(activity, url);
        break;
      case 3:
        shareBySMS(activity, url);
        break;
    }
  }

  public void onClickISBN(Activity activity, int index, String isbn) {
    String tld = LocaleManager.getProductSearchCountryTLD(activity);
    switch (index) {
      case 1:
        openURL(activity, "http://www.google." + tld + "/m/products?q=" + isbn);
        break;
      case 2:
        openURL(activity, "http://books.google." + tld + "/books?vid=isbn" + isbn);
        break;
      case 3:
        openURL(activity, "http://www.google." + tld + "/search?tbm=bks&q=isbn:" + isbn);
        break;
    }
  }

  public void onClickCONTACT(Activity activity, int index, String firstName, String lastName, String phone,
      String email) {
    switch (index) {
      case 1:
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        StringBuilder name = new StringBuilder();
        if (firstName != null) {
          name.append(firstName);
        }
        if (lastName != null) {
          name.append(name.length() > 0 ? " " : "").append(lastName);
        }
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name.toString());
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
        activity.startActivity(intent);
        break;
      case 2:
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone))));
        break;
    }
  }

  public void onClickTEXT(Activity activity, int index, String text) {
    switch (index) {
      case 1:
        webSearch(activity, text);
        break;
      case 2:
        shareByEmail(activity, text);
        break;
      case 3:
        shareBySMS(activity, text);
        break;
    }
  }

  public void onClickOTHER(Activity activity, int index, String text) {
    switch (index) {
      case 1:
        webSearch(activity, text);
        break;
      case 2:
        openURL(activity, text);
        break;
    }
  }

  private void openURL(Activity activity, String url) {
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }

  private void webSearch(Activity activity, String query) {
    Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
    intent.putExtra(SearchManager.QUERY, query);
    activity.startActivity(intent);
  }

  private void shareByEmail(Activity activity, String text) {
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
    intent.putExtra(Intent.EXTRA_TEXT, text);
    activity.startActivity(intent);
  }

  private void shareBySMS(Activity activity, String text) {
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
    intent.putExtra("sms_body", text);
    activity.startActivity(intent);
  }
}
