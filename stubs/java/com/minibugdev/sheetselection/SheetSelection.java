// Stand-in for com.minibugdev.sheetselection.SheetSelection (the bottom-sheet picker library, not
// served by Maven Central), with only the members ConverterPresenter calls: a Builder that shows a
// bottom sheet with a title and one row per item; a tap on a row calls the listener with the item
// and its position in the given list, then closes the sheet.
package com.minibugdev.sheetselection;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class SheetSelection {

    public interface OnItemClickListener {
        void onItemClick(SheetSelectionItem item, int position);
    }

    public static class Builder {
        private final Context context;
        private int themeId = 0;
        private String title = "";
        private List<SheetSelectionItem> items = new ArrayList<>();
        private boolean showDraggedIndicator = false;
        private boolean searchEnabled = false;
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder theme(int themeId) {
            this.themeId = themeId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder items(List<SheetSelectionItem> items) {
            this.items = items;
            return this;
        }

        public Builder showDraggedIndicator(boolean show) {
            this.showDraggedIndicator = show;
            return this;
        }

        public Builder searchEnabled(boolean enabled) {
            this.searchEnabled = enabled;
            return this;
        }

        public Builder onItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public void show() {
            final BottomSheetDialog dialog = new BottomSheetDialog(context, themeId);
            LinearLayout sheet = new LinearLayout(context);
            sheet.setOrientation(LinearLayout.VERTICAL);
            sheet.setPadding(0, dp(8), 0, dp(8));

            if (showDraggedIndicator) {
                View indicator = new View(context);
                indicator.setBackgroundColor(Color.GRAY);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(40), dp(4));
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.bottomMargin = dp(8);
                sheet.addView(indicator, params);
            }

            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            titleView.setTextColor(Color.BLACK);
            titleView.setPadding(dp(16), dp(8), dp(16), dp(8));
            sheet.addView(titleView);

            final LinearLayout rows = new LinearLayout(context);
            rows.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < items.size(); i++) {
                final SheetSelectionItem item = items.get(i);
                final int position = i;
                TextView row = new TextView(context);
                row.setText(item.getValue());
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.setTextColor(Color.DKGRAY);
                row.setPadding(dp(16), dp(12), dp(16), dp(12));
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(item, position);
                    }
                    dialog.dismiss();
                });
                rows.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            if (searchEnabled) {
                // Rows whose text does not contain the typed text are hidden; positions stay those
                // of the given list.
                EditText search = new EditText(context);
                search.setSingleLine(true);
                search.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String query = s.toString().toLowerCase();
                        for (int i = 0; i < items.size(); i++) {
                            boolean match = items.get(i).getValue().toLowerCase().contains(query);
                            rows.getChildAt(i).setVisibility(match ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                sheet.addView(search);
            }

            ScrollView scroll = new ScrollView(context);
            scroll.addView(rows);
            sheet.addView(scroll);

            dialog.setContentView(sheet);
            dialog.show();
        }

        private int dp(int value) {
            return Math.round(value * context.getResources().getDisplayMetrics().density);
        }
    }
}
