/*
 * Debug screen that loads every level once from levelService and lists their answer names. It
 * keeps two sorted sets of lowercase names: right answers tagged with their level index and
 * achievements, and all other variants. In SEARCH mode an input box filters both sets by substring
 * as the user types. In LIST mode the input is hidden and levels are printed with empty variant
 * slots filled at random. onCreate fills the level list and both sets before the first updateMode
 * call, and every later render reads them.
 */
package com.garmemex.guesscinema.ui.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garmemex.guesscinema.BaseApplication;
import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.di.models.VariantsLevelModel;
import com.garmemex.guesscinema.di.services.LevelService;
import com.garmemex.guesscinema.ui.base.BackgroundBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

import javax.inject.Inject;

public class DebugActivity extends BackgroundBaseActivity{
    /**
     * Stays null until the app component injects it in onCreate.
     */
    @Inject
    LevelService levelService;
    private TextView result;
    private EditText input;
    private Button ok;
    private Mode currentMode = Mode.SEARCH;

    /**
     * SEARCH is the starting mode; onCreate attaches its text watcher and shows the whole list.
     */
    enum Mode {LIST, SEARCH}

    /**
     * Every level in the order getLevels returns them; a level's index here is the same number
     * that loadLevels writes into rightNames.
     */
    private List<VariantsLevelModel> variants = new ArrayList<>();
    /**
     * Entries look like "name (index) [achievements]"; as a TreeSet it keeps them sorted and drops
     * exact duplicates.
     */
    private TreeSet<String> rightNames = new TreeSet<>();
    /**
     * Plain lowercase wrong-answer names, so a name repeated across levels appears once.
     */
    private TreeSet<String> variantsNames = new TreeSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        // Injection must come before loadLevels, which reads levelService.
        BaseApplication.getAppComponents().inject(this);

        result = findViewById(R.id.result);
        input = findViewById(R.id.input);
        ok = findViewById(R.id.ok);
        // With the watcher attached, clearing the text also runs process("") and then clear(), so
        // the full list is shown either way.
        ok.setOnClickListener(v -> {
            input.setText("");
            clear();
        });
        Button modeSearchBtn = findViewById(R.id.mode_search);
        modeSearchBtn.setOnClickListener(v -> updateMode(Mode.SEARCH));
        Button modeListBtn = findViewById(R.id.mode_list);
        modeListBtn.setOnClickListener(v -> updateMode(Mode.LIST));
        // Loading must come first because both modes render from the loaded sets and list.
        loadLevels();
        updateMode(currentMode);
    }

    private void updateMode(Mode mode) {
        currentMode = mode;
        if(currentMode == Mode.SEARCH) {
            input.addTextChangedListener(textWatcher);
            input.setVisibility(View.VISIBLE);
            ok.setVisibility(View.VISIBLE);
            clear();
        }
        else {
            // In LIST mode the input is hidden and its watcher is detached, so leftover text no
            // longer filters anything.
            input.removeTextChangedListener(textWatcher);
            input.setVisibility(View.GONE);
            ok.setVisibility(View.GONE);
            showLevelsList();
        }
    }

    private void showLevelsList() {
        result.setText("");

        // Inside this loop the local `variants` is the level's array and shadows the field; fills
        // are written into that array.
        for (VariantsLevelModel model : variants) {
            String[] variants = model.getVariants();
            for (int i=0; i<variants.length; i++) {
                // An empty slot takes a random variant from levels sharing this level's first
                // achievement, other than this level's own variants, or "wrong" when none does.
                if(variants[i].isEmpty())
                    variants[i] = randomFill(model.getAchievements(), variants);
            }
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < variants.size(); i++) {
            // Only levels at index 300 or above are appended; with 320 levels, rows 300 to 319 are
            // shown. Each row reads slots 0 to 3, so those levels need at least four variants.
            if(i >= 300) {
                String[] variants = this.variants.get(i).getVariants();
                builder.append(i + ". " + variants[0] + "  " + variants[1] + "  " + variants[2] + "  " + variants[3] + "\n");
                // Logs the same four names separated by semicolons, followed by ";1;".
                Log.d("MY_TAG ", variants[0] + ";" + variants[1] + ";" + variants[2] + ";" + variants[3] + ";1;");
            }
        }

        result.setText(builder);
    }

    /**
     * Only achievements[0] decides the pool; the map is built for every achievement but only that
     * entry is read. An empty array throws ArrayIndexOutOfBoundsException. The level's own
     * variants, empty slots among them, are left out of the pool.
     */
    private String randomFill(String[] achievements, String[] own) {
        Map<String, List<String>> pools = new HashMap<>();
        for(String name: achievements) {
            List<String> pool = new ArrayList<>();
            for(VariantsLevelModel levelModel: variants) {
                // Pools all variants of every matching level.
                if(Arrays.asList(levelModel.getAchievements()).contains(name))
                    pool.addAll(Arrays.asList(levelModel.getVariants()));
            }
            // removeAll drops every copy of each own variant, including copies from other levels.
            // For example, with own {"a","b","c","d"} and a matching level {"a","x","y","z"}, the
            // pool is {x,y,z}.
            pool.removeAll(Arrays.asList(own));
            pools.put(name, pool);
        }
        List<String> pool = pools.get(achievements[0]);
        if (pool != null && pool.size() != 0) {
            Random rand = new Random();
            return pool.get(rand.nextInt(pool.size()));

        }
        return "wrong";
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {
            // The query is lowercased because the stored names were lowercased when loaded.
            process(s.toString().toLowerCase());
        }
    };

    /**
     * Shows both full sets, right answers first, then a separator line and the other variants.
     */
    private void clear() {
        StringBuilder builder = new StringBuilder();
        for(String name: rightNames) {
            builder.append(name);
            builder.append("\n");
        }
        builder.append("\n");
        builder.append("==========variants===========");
        builder.append("\n");
        builder.append("\n");
        for(String name: variantsNames) {
            builder.append(name);
            builder.append("\n");
        }

        result.setText(builder.toString());
    }

    private void loadLevels() {
        VariantsLevelModel[] levels = levelService.getLevels(R.array.levels);
        int i = 0;
        for(VariantsLevelModel levelModel: levels) {
            variants.add(levelModel);

            for(int j=0; j < levelModel.getVariants().length; j++) {
                String name = levelModel.getVariants()[j].toLowerCase();
                // getRightAnswer is 1-based: a value of 2 sends slot 1 to rightNames as, for
                // example, "name (7) [a, b]", and every other slot goes to variantsNames.
                if (j == levelModel.getRightAnswer() - 1) {
                    rightNames.add(name + " (" + i + ") " + Arrays.asList(levelModel.getAchievements()).toString());
                } else
                    variantsNames.add(name);
            }

            // i counts levels from 0, matching each level's position in the variants list.
            i++;
        }
    }

    /**
     * Matches by substring against whole entries, so for right answers the index and achievement
     * text are searchable too: "(12)" finds level 12's answer. An empty query restores the full
     * lists.
     */
    private void process(String query) {
        if(query.isEmpty()) {
            clear();
            return;
        }
        TreeSet<String> rightSet = new TreeSet<>();
        TreeSet<String> variantsSet = new TreeSet<>();
        for(String name: rightNames) {
            if(name.contains(query))
                rightSet.add(name);
        }

        for(String name: variantsNames) {
            if(name.contains(query))
                variantsSet.add(name);
        }

        StringBuilder builder = new StringBuilder();
        for(String name: rightSet) {
            builder.append(name);
            builder.append("\n");
        }
        builder.append("\n");
        builder.append("============variants============");
        builder.append("\n");
        builder.append("\n");
        for(String name: variantsSet) {
            builder.append(name);
            builder.append("\n");
        }

        result.setText(builder);
    }
}
