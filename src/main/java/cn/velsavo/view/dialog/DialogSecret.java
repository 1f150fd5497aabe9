/*
 * Full-screen, non-cancelable dialog whose nested Builder collects up to three callbacks and
 * applies them to a freshly inflated layout in create. Two DialogInterface listeners go on the
 * confirm and the other action button. An OnAgreeClickListener, when present, turns two fixed
 * character ranges of a string resource into clickable, blue, non-underlined links that report
 * which range was tapped. Each listener must be set before create, since create wires only those
 * that are non-null at that moment.
 */
package cn.velsavo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velsavo.R;

public class DialogSecret extends Dialog {


	public DialogSecret(Context context) {
		super(context);
	}

	public DialogSecret(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {

	private Context context;

	private DialogInterface.OnClickListener positiveButtonClickListener;
	private DialogInterface.OnClickListener xwActionButtonClickListener;

	private View contentView;

		/**
		 * Read at create time to decide whether to add the links, and again at each link tap,
		 * where it is called without a null check.
		 */
		private OnAgreeClickListener mClickListerner;
		public void setOnClickListener(OnAgreeClickListener listener) {
			mClickListerner = listener;
		}

		public Builder(Context context) {
		this.context = context;
	}

	/**
	 * Set a custom content view for the Dialog.
	 *
 	 * @param v
	 * @return
	 */
	public Builder setContentView(View v) {
		this.contentView = v;
		return this;
	}


	/**
	 * Set the positive button listener
	 *
	 * @param listener
	 * @return
	 */

	public Builder setPositiveButton(
									 DialogInterface.OnClickListener listener) {
		this.positiveButtonClickListener = listener;
		return this;
	}

	/**
	 * The button wired to this listener reports BUTTON_NEGATIVE to it.
	 */
	public Builder setXwActionButton(
			DialogInterface.OnClickListener listener) {
		this.xwActionButtonClickListener = listener;
		return this;
	}

	public DialogSecret create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// instantiate the dialog with the custom Theme
		final DialogSecret dialog = new DialogSecret(context, R.style.FullscreenDialogStyle);
		View layout = inflater.inflate(R.layout.dialog_secret_layout, null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		dialog.setCancelable(false);

		// set the cancel button
		if (xwActionButtonClickListener != null) {
			layout.findViewById(R.id.dialog_xw_action)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							xwActionButtonClickListener.onClick(dialog,
									DialogInterface.BUTTON_NEGATIVE);
						}
					});
		}

		// Without this listener, the agreement text view keeps the text its layout gives it and
		// has no links.
		if (mClickListerner != null) {

			TextView textView = layout.findViewById(R.id.dialog_xw_ag);

			String s = context.getString(R.string.secret);

			// 协议与隐私政策两段文字可点击
			SpannableStringBuilder builder = new SpannableStringBuilder(s);

			// The offsets are fixed character positions in the resource string, with the end
			// exclusive: the first link covers characters 111 to 116 and the second 118 to 123.
			// The string in every locale must be at least 124 characters long or setSpan throws,
			// and rewording it shifts which characters become links.
			builder.setSpan(new AgreementSpan(), 111, 117, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(builder);

			// The builder already holds the first span, so after this call the text view shows
			// both links.
			builder.setSpan(new SecretSpan(), 118, 124, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(builder);

			// LinkMovementMethod routes taps on the text to the spans' onClick; without it the
			// spans would draw but not react.
			textView.setMovementMethod(LinkMovementMethod.getInstance());


		}

		// set the confirm button
		if (positiveButtonClickListener != null) {
			layout.findViewById(R.id.dialog_xw_positiveButton)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							positiveButtonClickListener.onClick(dialog,
									DialogInterface.BUTTON_POSITIVE);
						}
					});
		}

		dialog.setCanceledOnTouchOutside(false); // 设置点击屏幕Dialog不消失
		dialog.setContentView(layout);

		return dialog;
	}


		/**
		 * Inner non-static class, so it reads the builder's context when drawing and the builder's
		 * listener when tapped.
		 */
		private class AgreementSpan extends ClickableSpan {
			@Override
			public void updateDrawState(TextPaint ds) {
				/**设置文字颜色*/
				ds.setColor(context.getResources().getColor(R.color.button_blue));
				/**去除连接下划线*/
				ds.setUnderlineText(false);
			}

			@Override
			public void onClick(View widget) {
				mClickListerner.onAgreementClick();
			}
		}

		private class SecretSpan extends ClickableSpan {
			@Override
			public void updateDrawState(TextPaint ds) {
				/**设置文字颜色*/
				ds.setColor(context.getResources().getColor(R.color.button_blue));
				/**去除连接下划线*/
				ds.setUnderlineText(false);
			}

			@Override
			public void onClick(View widget) {
				mClickListerner.onSecretClick();
			}
		}


		/**
		 * Callback for taps on the two linked ranges of the agreement text.
		 */
		public interface OnAgreeClickListener{
			void onAgreementClick();
			void onSecretClick();
		}

	}
}
