/*
 * Shows a row of square boxes that together hold a verification code, with a single EditText
 * taking the keyboard input. init reads the styled attributes and loads default drawables for any
 * that are missing. applyStyle then builds one PwdTextView per code position, adds them to the
 * container and attaches a text watcher and a delete-key listener to the EditText. appendChar
 * fills the first empty box and moves the focused background forward, and deleteChar clears the
 * last filled box and moves it back. Both report to the OnCodeListener, and getCode joins the box
 * texts in order.
 */
package com.baidu.homework.activity.user.passport.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvonia.flip.R;

/**
 * it is verification code , use to input code like user register
 *
 * styled attributes, by index :
 *
 * 0 : the code number int ,default 1
 * 1 : the single input box size int pixels ,default 42px
 * 2 : the divider Drawable between the boxes , default value is in drawable
 * 3 : the single input box text color int ,default black
 * 4 : the single input box text size ,default 16sp
 * 5 : the single input box focused state background ,default value is in drawable
 * 6 : the single input box normal state background ,default value is in drawable
 * 7 : draw a dot on each filled box or not , default false
 * 8 : the single input box password circle dot radius, default 0 means a quarter of the box width
 */
public class VerificationCodeView extends FrameLayout {

	/**
	 * The only input field. Its LengthFilter caps it at codeLength characters, and getCode reads
	 * the boxes, not this field.
	 */
	EditText codeInput;
	private int boxSize;
	private Drawable dividerDrawable;
	private Drawable focusedBackground;
	private Drawable normalBackground;
	private int textColor;

	private float textSize;
	private int codeLength;

	private boolean passwordMode;
	private float dotRadius;

	/**
	 * One box per code position, index 0 first. It is built once in buildCells, so its length
	 * equals codeLength.
	 */
	private PwdTextView[] cells;
	private LinearLayout codeContainer;
	private CodeTextWatcher textWatcher = new CodeTextWatcher(this);
	private OnCodeListener listener;

	/**
	 * Set true when the last box is filled while a listener is attached, and set false on any
	 * deletion.
	 */
	boolean full;

	public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr);
	}

	public VerificationCodeView(Context context) {
		this(context, null);
	}

	public VerificationCodeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Each attribute falls back to the default listed in the class comment. The three drawables
	 * are loaded from resources only when their attribute is absent. applyStyle must run after
	 * that, because buildCells assigns these drawables to the boxes.
	 */
	private void init(Context context, AttributeSet attrs, int defStyle) {

		View view = LayoutInflater.from(context).inflate(R.layout.view_verification_code, this);
		codeContainer = (LinearLayout) view.findViewById(R.id.vvc_cell_container);
		codeInput = (EditText) view.findViewById(R.id.vvc_cell_input);
		// defStyle is passed as the default style attribute, so a theme can also supply these
		// values.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView, defStyle, 0);

		codeLength = typedArray.getInteger(R.styleable.VerificationCodeView_vcv_codeNumber, 1);
		boxSize = typedArray.getDimensionPixelSize(R.styleable.VerificationCodeView_vcv_codeSize,
				42);
		dividerDrawable = typedArray.getDrawable(R.styleable.VerificationCodeView_vcv_divider);
		textSize = typedArray.getDimensionPixelSize(R.styleable.VerificationCodeView_vcv_textSize,
				(int) spToPx(16, context));
		textColor = typedArray.getColor(R.styleable.VerificationCodeView_vcv_textColor, Color.BLACK);
		this.focusedBackground = typedArray.getDrawable(R.styleable.VerificationCodeView_vcv_focusBackground);
		this.normalBackground = typedArray.getDrawable(R.styleable.VerificationCodeView_vcv_normalBackground);
		this.passwordMode = typedArray.getBoolean(R.styleable.VerificationCodeView_vcv_passwordMode, false);
		// A zero radius is passed through to PwdTextView, which then uses a quarter of the box
		// width.
		this.dotRadius = typedArray.getDimensionPixelSize(R.styleable.VerificationCodeView_vcv_pointRadius, 0);

		// Recycled only after every attribute has been read; the TypedArray must not be used
		// afterwards.
		typedArray.recycle();
		if (dividerDrawable == null) {
			dividerDrawable = context.getResources().getDrawable(R.drawable.shape_verication_code_divider);
		}
		if (focusedBackground == null) {
			focusedBackground = context.getResources().getDrawable(R.drawable.focus_shape);
		}
		if (this.normalBackground == null) {
			this.normalBackground = context.getResources().getDrawable(R.drawable.normal_shape);
		}
		applyStyle();
	}

	private void applyStyle() {
		buildCells(getContext(), codeLength, boxSize, dividerDrawable, textSize, textColor);
		addCells(cells);
		registerListeners();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// A wrap_content height (AT_MOST) is forced to exactly 50 dp, e.g. 100 px at density 2.0.
		// EXACTLY and UNSPECIFIED specs pass through unchanged.
		heightMeasureSpec = (heightMode == MeasureSpec.AT_MOST)
				? MeasureSpec.makeMeasureSpec((int) dpToPx(50,getContext()),
				MeasureSpec.EXACTLY) : heightMeasureSpec;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}


	private void buildCells(Context context, int codeLength, int codeSize, Drawable cellDivider, float fontSize, int textColor) {
		// The cursor is hidden because the boxes display the text. Focus is requested so typing
		// goes to this field.
		codeInput.setCursorVisible(false);
		codeInput.requestFocus();
		codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
		if (cellDivider != null) {
			// Bounds are set to the drawable's minimum size before the drawable becomes the
			// container's divider.
			cellDivider.setBounds(0, 0, cellDivider.getMinimumWidth(), cellDivider.getMinimumHeight());
			this.codeContainer.setDividerDrawable(cellDivider);
		}
		cells = new PwdTextView[codeLength];
		for (int i = 0; i < cells.length; i++) {
			PwdTextView cell = new PwdTextView(context);
			cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
			cell.setTextColor(textColor);
			cell.setWidth(codeSize);
			cell.setHeight(codeSize);
			// Only the first box starts with the focused background, which marks where the next
			// character goes.
			if (i == 0) {
				cell.setBackgroundDrawable(this.focusedBackground);
			} else {
				cell.setBackgroundDrawable(this.normalBackground);
			}
			cell.setGravity(Gravity.CENTER);
			cells[i] = cell;
		}
	}

	private void addCells(TextView[] cells) {
		for (TextView cell : cells) {
			View cellView = cell;
			this.codeContainer.addView(cellView);
		}
	}

	private void registerListeners() {
		this.codeInput.addTextChangedListener(this.textWatcher);
		this.codeInput.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only ACTION_DOWN is handled, so one press deletes once. Returning true consumes
				// the key, so the EditText's own delete handling does not run.
				if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
					deleteChar();
					return true;
				}
				return false;
			}
		});
	}

	final void appendChar(String text) {
		for (int i = 0; i < cells.length; i++) {
			PwdTextView cell = cells[i];
			// A box counts as empty when its trimmed text is empty. A space written into a box is
			// therefore overwritten by the next character.
			if (cell.getText().toString().trim().equals("")) {
				if (passwordMode) {
					cell.showDot(dotRadius);
				}
				cell.setText(text);
				// Fires only for the last index. A code of length 1 is reported as filled on the
				// first character.
				if (listener != null && i == cells.length  - 1 ) {
						full = true;
					listener.onCodeFilled();;
				}
				cell.setBackgroundDrawable(normalBackground);

				// Moves the focused background to the following box. After the last box there is
				// none, so all boxes end with the normal background.
				if (i < this.codeLength - 1) {
					cells[i + 1].setBackgroundDrawable(this.focusedBackground);
				}
				// At most one box changes per call. When every box is already filled, the loop
				// ends and nothing changes.
				return;
			}
		}

	}

	/**
	 * Walks back from the last box to find the last filled one. That box is cleared and gets the
	 * focused background, because it is now where the next character goes, and the box after it
	 * returns to normal. With every box empty, nothing changes and no callback fires.
	 */
	final void deleteChar() {
		for (int i = cells.length - 1; i >= 0; i--) {
			PwdTextView cell = cells[i];
			if (!cell.getText().toString().trim().equals("")) {
				if (passwordMode) {
					cell.hideDot();
				}
				cell.setText("");
				full = false;
				if (listener != null) {
					listener.onCodeCleared();
				}
				cell.setBackgroundDrawable(this.focusedBackground);
				if (i < this.codeLength - 1) {
					cells[i + 1].setBackgroundDrawable(normalBackground);
				}
				return;
			}
		}
	}

	/**
	 * Trimmed box texts are joined in order, and empty boxes add nothing. For example, 3 filled
	 * boxes out of 6 give a 3-character string.
	 */
	public String getCode() {
		StringBuffer stringBuffer = new StringBuffer();
		for (PwdTextView cell : cells) {
			stringBuffer.append(cell.getText().toString().trim());
		}
		return stringBuffer.toString();
	}

	public EditText getEditText(){
		return codeInput;
	}

	public void setOnCodeListener(OnCodeListener listener) {
		this.listener = listener;
	}

	public float dpToPx(float dp, Context ctx) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
	}

	public float spToPx(float sp, Context ctx) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, ctx.getResources().getDisplayMetrics());
	}

	/**
	 * Each character goes through appendChar, so characters beyond the free boxes are dropped and
	 * the filled callback can fire. The EditText's own text is not changed.
	 */
	public void inputCode(String code){
		if(codeInput != null){
			for(int i = 0 ; i < code.length() ; i++){
				appendChar(String.valueOf(code.charAt(i)));
			}
		}
	}
}
