/*
 * Shows a grid of category images and turns a tap on any of them into a launch of DpMainActivity,
 * passing a category's asset folder name under the "FolderNam" extra. DpMainActivity lists and
 * shows the images in that folder, so each string here must match an asset directory name exactly,
 * including case.
 */
package com.daltelix.bestdpforwa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class CategoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // Each listener builds a fresh Intent on every tap. The ten listeners differ only in the
        // view they are bound to and the folder string they pass.
        ImageView aloneImg = findViewById(R.id.aloneImg);
        aloneImg.setOnClickListener(view ->
        {
            Intent intent = new Intent(CategoryActivity.this, DpMainActivity.class);
            // The key "FolderNam" must be spelled exactly as DpMainActivity reads it with
            // getStringExtra, which returns null for a key that is absent.
            intent.putExtra("FolderNam", "Alone");
            startActivity(intent);
        });

        ImageView attitueImg = findViewById(R.id.attitueImg);
        attitueImg.setOnClickListener(view -> {
            Intent intent = new Intent(CategoryActivity.this, DpMainActivity.class);
            intent.putExtra("FolderNam", "Attitude");
            startActivity(intent);
        });

        ImageView examImg = findViewById(R.id.examImg);
        examImg.setOnClickListener(view -> {
            Intent intent = new Intent(CategoryActivity.this, DpMainActivity.class);
            intent.putExtra("FolderNam", "Exam");
            startActivity(intent);
        });

        ImageView friendsImg = findViewById(R.id.friendsImg);
        friendsImg.setOnClickListener(view -> {
            Intent intent = new Intent(CategoryActivity.this, DpMainActivity.class);
            // From here on the folder names are lowercase, while the first three are capitalized.
            // Asset lookups are case-sensitive, so each string has to be spelled exactly as its
            // folder.
            intent.putExtra("FolderNam", "friends");
            startActivity(intent);
        });

        ImageView loveImg = findViewById(R.id.loveImg);
        loveImg.setOnClickListener(view -> {
            Intent intent = new Intent(CategoryActivity.this, DpMainActivity.class);
            intent.putExtra("FolderNam", "love");
            startActivity(intent);
        });

        ImageView motivImg = findViewById(R.id.motivImg);
        motivImg.setOnClickListener(view -> {
            Intent intent = new Intent(CategoryActivity.this, DpMainActivity.class);
            intent.putExtra("FolderNam", "motivational");
            startActivity(intent);
        });

        ImageView roseImg = findViewById(R.id.roseImg);
        roseImg.setOnClickListener(view -> {
            Intent intent = new Intent(CategoryActivity.this, DpMainActivity.class);
            intent.putExtra("FolderNam", "rose");
            startActivity(intent);
        });

        ImageView smileImg = findViewById(R.id.smileImg);
        smileImg.setOnClickListener(view -> {
            Intent intent = new Intent(CategoryActivity.this, DpMainActivity.class);
            intent.putExtra("FolderNam", "smile");
            startActivity(intent);
        });

        ImageView textImg = findViewById(R.id.textImg);
        textImg.setOnClickListener(view -> {
            Intent intent = new Intent(CategoryActivity.this, DpMainActivity.class);
            intent.putExtra("FolderNam", "text");
            startActivity(intent);
        });

        ImageView otherImg = findViewById(R.id.otherImg);
        otherImg.setOnClickListener(view -> {
            Intent intent = new Intent(CategoryActivity.this, DpMainActivity.class);
            // The last tile, "other", works the same way. Adding a category means adding a view id
            // to activity_category and one more listener like these.
            intent.putExtra("FolderNam", "other");
            startActivity(intent);
        });

    }

}
