package com.google.zxing.client.android.result;

import android.app.Activity;

import cn.brirovia.barcodescanner.R;
import cn.brirovia.barcodescanner.multiTracker.BarcodeButtonHandler;

import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.ISBNParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ProductParsedResult;
import com.google.zxing.client.result.URIParsedResult;

/**
 * The buttons a scan result offers by its type; their actions are BarcodeButtonHandler's.
 */
public final class ResultHandler {

	private static final int[] URI_BUTTONS = { R.string.button_open_browser, R.string.button_share_by_email,
			R.string.button_share_by_sms };
	private static final int[] ISBN_BUTTONS = { R.string.button_product_search, R.string.button_book_search,
			R.string.button_search_book_contents };
	private static final int[] PRODUCT_BUTTONS = { R.string.button_product_search };
	private static final int[] ADDRESSBOOK_BUTTONS = { R.string.button_add_contact, R.string.button_dial };
	private static final int[] TEXT_BUTTONS = { R.string.button_web_search, R.string.button_share_by_email,
			R.string.button_share_by_sms };
	private static final int[] OTHER_BUTTONS = { R.string.button_web_search, R.string.button_open_browser };

	private final Activity activity;
	private final Result rawResult;
	private final ParsedResult result;
	private final BarcodeButtonHandler buttonHandler = new BarcodeButtonHandler();

	ResultHandler(Activity activity, Result rawResult, ParsedResult result) {
		this.activity = activity;
		this.rawResult = rawResult;
		this.result = result;
	}

	public ParsedResultType getType() {
		return result.getType();
	}

	public int getButtonCount() {
		return buttons().length;
	}

	public int getButtonText(int index) {
		return buttons()[index];
	}

	private int[] buttons() {
		switch (getType()) {
		case URI:
			return URI_BUTTONS;
		case ISBN:
			return ISBN_BUTTONS;
		case PRODUCT:
			return PRODUCT_BUTTONS;
		case ADDRESSBOOK:
			return ADDRESSBOOK_BUTTONS;
		case TEXT:
			return TEXT_BUTTONS;
		default:
			return OTHER_BUTTONS;
		}
	}

	/**
	 * index counts from 0, as the buttons do on the screen.
	 */
	public void handleButtonPress(int index) {
		switch (getType()) {
		case URI:
			buttonHandler.onClickURL(activity, index + 1, ((URIParsedResult) result).getURI());
			break;
		case ISBN:
			buttonHandler.onClickISBN(activity, index + 1, ((ISBNParsedResult) result).getISBN());
			break;
		case PRODUCT:
			buttonHandler.onClickISBN(activity, index + 1, ((ProductParsedResult) result).getNormalizedProductID());
			break;
		case ADDRESSBOOK:
			AddressBookParsedResult contact = (AddressBookParsedResult) result;
			buttonHandler.onClickCONTACT(activity, index + 1, first(contact.getNames()), null,
					first(contact.getPhoneNumbers()), first(contact.getEmails()));
			break;
		case TEXT:
			buttonHandler.onClickTEXT(activity, index + 1, rawResult.getText());
			break;
		default:
			buttonHandler.onClickOTHER(activity, index + 1, rawResult.getText());
			break;
		}
	}

	private static String first(String[] values) {
		return values == null || values.length == 0 ? null : values[0];
	}
}
