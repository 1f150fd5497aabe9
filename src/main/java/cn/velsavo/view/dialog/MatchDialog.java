/*
 * Full-screen dialog that shows two matched users side by side: their avatars, their pets' avatars
 * and two sentences naming the other user and both pets. The nested Builder stores two button
 * listeners. Its create method takes a Match, binds the layout views into the Builder's own fields
 * with ButterKnife, loads the four images with Picasso and fills placeholder text. Listeners must
 * be set before create, which attaches only those that are non-null.
 */
package cn.velsavo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velsavo.R;
import cn.velsavo.bean.Match;
import cn.velsavo.bean.Matched;
import cn.velsavo.view.imagview.RoundImageView;

import com.squareup.picasso.Picasso;

public class MatchDialog extends Dialog {


	public MatchDialog(Context context) {
		super(context);
	}

	public MatchDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
	Unbinder unbinder;
	@BindView(R.id.my_user_icon)
	RoundImageView myUserIcon;
	@BindView(R.id.he_user_icon)
	RoundImageView heUserIcon;
	@BindView(R.id.user)
	TextView user;
	@BindView(R.id.dialog_wait_action)
	TextView dialogWaitAction;
	@BindView(R.id.dialog_line_action)
	TextView dialogLineAction;
	@BindView(R.id.my_pet_icon)
	RoundImageView myPetIcon;
	@BindView(R.id.he_pet_icon)
	RoundImageView hePetIcon;
	@BindView(R.id.pet)
	TextView pet;
	private Context context;
		private DialogInterface.OnClickListener lineButtonClickListener;
		private DialogInterface.OnClickListener waitButtonClickListener;
	private View contentView;

	public Builder(Context context) {
		this.context = context;
	}
	public Builder setContentView(View v) {
		this.contentView = v;
		return this;
	}


		public Builder setLineButton(DialogInterface.OnClickListener listener) {
			this.lineButtonClickListener = listener;
			return this;
		}
		public Builder setWaitButton(DialogInterface.OnClickListener listener) {
			this.waitButtonClickListener = listener;
			return this;
		}

		/**
		 * match must be non-null, and both getMeInfo and getHeInfo must return objects, since
		 * their values are read directly below.
		 */
		public MatchDialog create(Match match) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// instantiate the dialog with the custom Theme
		final MatchDialog dialog = new MatchDialog(context, R.style.FullscreenDialogStyle);
		View layout = inflater.inflate(R.layout.dialog_match_layout, null);

		// Binding must come before every use of the annotated fields below; until then they are
		// null.
		unbinder = ButterKnife.bind(this, layout);

		dialog.setContentView(layout);

		Matched meInfo = match.getMeInfo();
		Matched heInfo = match.getHeInfo();

		// Each image view's type is set before Picasso fills it; Picasso loads asynchronously, so
		// the pictures may appear after the dialog is shown.
		myUserIcon.setType(0);
		myPetIcon.setType(0);
		heUserIcon.setType(0);
		hePetIcon.setType(0);

		// 你的头像图片
		Picasso.get().load(meInfo.getUserAvatar()).into(myUserIcon);

		// 你的宠物头像图片
		Picasso.get().load(meInfo.getPetAvatar()).into(myPetIcon);
		// 另一个主人头像图片
		Picasso.get().load(heInfo.getUserAvatar()).into(heUserIcon);
		// 另一个宠物头像图片
		Picasso.get().load(heInfo.getPetAvatar()).into(hePetIcon);

		// "**" is the placeholder for the other user's nickname; for a nickname of Mia the text
		// becomes 你和Mia互相喜欢的对方. String.replace throws NullPointerException if the nickname is
		// null.
		String userText = "你和**互相喜欢的对方";

		// 用户与用户
		user.setText(userText.replace("**", heInfo.getUserNickName()));

			// 宠物与宠物
		String petText = "^^和**也会成为好朋友的";
		// The "^^" replacement runs first, so if your pet's nickname itself contains "**", the
		// second replace rewrites that part too; with pets Bo and Kiki the text becomes
		// Bo和Kiki也会成为好朋友的.
		pet.setText(petText.replace("^^", meInfo.getPetNickName())
				.replace("**", heInfo.getPetNickName()));

		// set the line button
		if (lineButtonClickListener != null) {
			dialogLineAction.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reported as BUTTON_NEGATIVE; the wait button below sends the same code, so a
					// listener shared by both cannot tell them apart by the which argument.
					lineButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_NEGATIVE);
				}
			});
		}

		// set the wait button
		if (waitButtonClickListener != null) {
			dialogWaitAction.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					waitButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_NEGATIVE);
					}
			});
		}

		// setCancelable is never called here, so the Dialog default stays and the back key can
		// still close this dialog, unlike the other two dialogs in this package.
		dialog.setCanceledOnTouchOutside(false); // 设置点击屏幕Dialog不消失
		dialog.setContentView(layout);
			return dialog;
		}
	}
}
