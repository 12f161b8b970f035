// Stand-in for the jsonviewer library's JsonRecyclerView, with only the members the app calls:
// bindJson() lists the JSON (an object or an array) one indented line a row, in the set text size;
// malformed text throws, as the app expects.
package com.yuyh.jsonviewer.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class JsonRecyclerView extends RecyclerView {
    private float textSizeSp = 14f;
    private List<String> lines = Collections.emptyList();

    public JsonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                TextView row = (TextView) holder.itemView;
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
                row.setText(lines.get(position));
            }

            @Override
            public int getItemCount() {
                return lines.size();
            }
        });
    }

    public void setTextSize(float sp) {
        textSizeSp = sp;
        getAdapter().notifyDataSetChanged();
    }

    public void bindJson(String json) throws JSONException {
        String text = json.trim();
        // The rows are plain indented text, with none of the coloring or folding of the library's
        // tree view.
        String pretty = text.startsWith("[") ? new JSONArray(text).toString(2) : new JSONObject(text).toString(2);
        lines = Arrays.asList(pretty.split("\n"));
        getAdapter().notifyDataSetChanged();
    }
}
