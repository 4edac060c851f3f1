/*
 * The two colour lists keep the pick in textColor and bgColor and apply it to the edit field at
 * once, so the field shows what textBitmap later draws. Done trims the input and stops with a
 * toast on empty text. It then takes the sticker view from the chosen screen's static field, adds
 * the rendered text there when that field is set, and calls Method.ShowAdMobIntersAds.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabemex.lovevideomakerwithphotoanimation.Adpter.TextBgColorAdp;
import com.drabemex.lovevideomakerwithphotoanimation.Adpter.TextColorAdp;
import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.StickerView.DrawableSticker;
import com.drabemex.lovevideomakerwithphotoanimation.StickerView.StickerView;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Method;
import com.drabemex.lovevideomakerwithphotoanimation.Util.RecyclerItemClickListener;

/**
 * Text for a preview. The opener's IntentData int says whose sticker view gets it: 0
 * SingleImage_Activity, 1 MultiImage_Activity, 2 VideoEdit_Activity, 3 ImageEditing_Activity.
 * Done draws the text in the picked colour on the picked background (entry 0 transparent) and
 * adds that image there as a centred sticker.
 */
public class TextEdit_Activity extends AppCompatActivity {

    /**
     * Package-private, not private, because TextEdit_Activity_ViewBinding assigns these fields
     * directly.
     */
    @BindView(R.id.ET_AddText)
    AppCompatEditText ET_AddText;
    @BindView(R.id.RV_TextColor)
    RecyclerView RV_TextColor;
    @BindView(R.id.RV_TextBg)
    RecyclerView RV_TextBg;

    /**
     * Each adapter is built from the same array declared here, and a tap's position indexes back
     * into it; bgColors has one entry more than textColors, with transparent first.
     */
    private final int[] textColors = {Color.WHITE, Color.BLACK, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5,
            0xFF2196F3, 0xFF4CAF50, 0xFFFFEB3B, 0xFFFF9800, 0xFF795548};
    private final int[] bgColors = {Color.TRANSPARENT, Color.WHITE, Color.BLACK, 0xFFF44336, 0xFFE91E63,
            0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3, 0xFF4CAF50, 0xFFFFEB3B, 0xFFFF9800, 0xFF795548};
    private int textColor = Color.WHITE;
    private int bgColor = Color.TRANSPARENT;
    /**
     * Values other than 0, 1 and 2 fall to the default case, ImageEditing_Activity.
     */
    private int mScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.textedit_activity);
        ButterKnife.bind(this);
        // With no IntentData under mIntentData the cast yields null and getDataInt throws
        // NullPointerException.
        mScreen = ((IntentData) getIntent().getSerializableExtra("mIntentData")).getDataInt();
        ET_AddText.setTextColor(textColor);
        ET_AddText.setBackgroundColor(bgColor);

        RV_TextColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RV_TextColor.setAdapter(new TextColorAdp(textColors, this));
        RV_TextColor.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                textColor = textColors[position];
                ET_AddText.setTextColor(textColor);
            }
        }));

        RV_TextBg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RV_TextBg.setAdapter(new TextBgColorAdp(bgColors, this));
        RV_TextBg.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                bgColor = bgColors[position];
                ET_AddText.setBackgroundColor(bgColor);
            }
        }));
    }

    @OnClick(R.id.TV_TextBack)
    public void Clk_TextBack() {
        onBackPressed();
    }

    @OnClick(R.id.TV_TextDone)
    public void Clk_TextDone() {
        // Trimming makes input of only spaces or newlines count as empty; inner newlines stay and
        // become separate lines in textBitmap.
        String text = ET_AddText.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, "Type a text first", Toast.LENGTH_SHORT).show();
            return;
        }
        StickerView stickerView;
        switch (mScreen) {
            case 0:
                stickerView = SingleImage_Activity.SV_single;
                break;
            case 1:
                stickerView = MultiImage_Activity.SV_multi;
                break;
            case 2:
                stickerView = VideoEdit_Activity.SV_Video;
                break;
            default:
                stickerView = ImageEditing_Activity.stickerView;
                break;
        }
        // A null field skips the add, yet the call below still runs.
        if (stickerView != null) {
            stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), textBitmap(text))), 1);
        }
        Method.ShowAdMobIntersAds(TextEdit_Activity.this, TextEdit_Activity.class, false, new IntentData(), true);
    }

    /** The text's lines, centred, in textColor on bgColor with a margin of a quarter line. */
    private Bitmap textBitmap(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        // This is the field's text size in pixels, so the drawn text matches the size that was
        // typed.
        paint.setTextSize(ET_AddText.getTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        // Blank inner lines stay as empty entries and still take a line's height.
        String[] lines = text.split("\n");
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so this is the full line height: ascent -40 and descent 10 give 50
        // px.
        float lineHeight = fm.descent - fm.ascent;
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        // With 50 px lines pad is 12, so three lines at most 200 px wide make a 224 by 174 bitmap.
        int pad = (int) (lineHeight / 4);
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(width) + 2 * pad,
                (int) Math.ceil(lineHeight * lines.length) + 2 * pad, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A transparent pick leaves the new ARGB_8888 bitmap's clear pixels as they are.
        canvas.drawColor(bgColor);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], bitmap.getWidth() / 2f, pad + i * lineHeight - fm.ascent, paint);
        }
        return bitmap;
    }
}
