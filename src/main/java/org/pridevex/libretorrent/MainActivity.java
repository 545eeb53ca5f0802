/*
 * Reads torrents from DatabaseAdapter into a plain list and adds new ones through addTorrent,
 * which inserts the row and then redraws the list. Three sources feed addTorrent: the extras
 * DetailsActivity sends, the file picker's result, and AddLinkDialog, which calls addLink on its
 * host. Pressing back leaves through AllInterstitialAdPriority0.ChangeActivity toward
 * StartActivity.
 */
package org.pridevex.libretorrent;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.pridevex.libretorrent.CommonPlace.AllInterstitialAdPriority0;
import org.pridevex.libretorrent.appusage.Preferances;
import org.pridevex.libretorrent.extra.DatabaseAdapter;
import org.pridevex.libretorrent.mainclass.StartActivity;

/**
 * Lists the torrents added. On opening it acts on the button count that StartActivity stored:
 * "addTorrent" asks for a torrent file, "addLink" shows the add-link dialog. A link handed on
 * from DetailsActivity is added instead. No torrent engine is part of this app.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * DetailsActivity sets these two extras when it hands a torrent on. The presence of EXTRA_LINK
     * alone selects that path in onCreate.
     */
    public static final String EXTRA_NAME = "torrent_name";
    public static final String EXTRA_LINK = "torrent_link";
    private static final String TAG_ADD_LINK_DIALOG = "add_link_dialog";
    /**
     * Request code that onActivityResult checks to recognise the picker's answer.
     */
    private static final int REQUEST_TORRENT_FILE = 1;
    ListView lvTorrents;
    TextView tvEmpty;
    DatabaseAdapter objDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AllInterstitialAdPriority0.LoadInterstitialAd(this, "Fail");
        lvTorrents = findViewById(R.id.lvTorrents);
        tvEmpty = findViewById(R.id.tvEmpty);
        objDB = new DatabaseAdapter(this);

        String btncount = new Preferances(this).getBtncount();
        // A handed-on link takes priority over the stored button choice, so opening from
        // DetailsActivity never also asks for a file or a link.
        if (getIntent().hasExtra(EXTRA_LINK)) {
            addTorrent(getIntent().getStringExtra(EXTRA_NAME), getIntent().getStringExtra(EXTRA_LINK));
        } else if (btncount.equals("addTorrent")) {
            // ACTION_GET_CONTENT with the BitTorrent MIME type lets an installed picker offer
            // .torrent files. The chosen file arrives in onActivityResult.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("application/x-bittorrent");
            startActivityForResult(intent, REQUEST_TORRENT_FILE);
        } else if (btncount.equals("addLink")) {
            // The fragment manager recreates a DialogFragment after a configuration change, so the
            // dialog comes back with it.
            new AddLinkDialog().show(getSupportFragmentManager(), TAG_ADD_LINK_DIALOG);
        }
        // Runs even when a prompt was opened, so the torrents already added show beneath it.
        showTorrents();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, adds nothing.
        if (requestCode == REQUEST_TORRENT_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The last path segment of the content URI becomes the name and the whole URI string
            // becomes the link. For example, a URI ending in /document/42 gives the name 42.
            addTorrent(data.getData().getLastPathSegment(), data.getData().toString());
        }
    }

    /**
     * Adds a magnet or http(s) link; any other text shows an error and adds nothing.
     */
    void addLink(String link) {
        if (link.startsWith("magnet:") || link.startsWith("http://") || link.startsWith("https://")) {
            addTorrent(link.substring(link.lastIndexOf('/') + 1), link);
        } else {
            Toast.makeText(this, "Enter a magnet or http(s) link", Toast.LENGTH_SHORT).show();
        }
    }

    private void addTorrent(String name, String link) {
        objDB.insertTorrent(name, link);
        showTorrents();
    }

    private void showTorrents() {
        ArrayList<String> torrents = objDB.getAllTorrents();
        lvTorrents.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, torrents));
        // The empty message shows only when the Torrents table has no rows.
        tvEmpty.setVisibility(torrents.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving this screen depends entirely on
        // ChangeActivity.
        AllInterstitialAdPriority0.ChangeActivity(this, StartActivity.class, "true");
    }

    /**
     * Static, as the system requires in order to recreate a fragment. It reaches MainActivity
     * through getActivity at the moment of the click instead of keeping a reference to it.
     */
    public static class AddLinkDialog extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final EditText etLink = new EditText(getActivity());
            etLink.setHint("Magnet or http(s) link");
            // Add trims the typed text and passes it to the host's addLink, which decides whether
            // to accept it. Cancel only closes the dialog.
            return new AlertDialog.Builder(getActivity())
                    .setTitle("Add link")
                    .setView(etLink)
                    .setPositiveButton("Add", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((MainActivity) getActivity()).addLink(etLink.getText().toString().trim());
                        }
                    })
                    .setNegativeButton("Cancel", null)
                    .create();
        }
    }
}
