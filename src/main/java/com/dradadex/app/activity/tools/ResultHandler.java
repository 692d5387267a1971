/*
 * Turns a finished HTTP response into content for one of several tool screens. The kind value
 * fixed at construction chooses the screen, and the owner object is cast to that screen's type.
 * Most branches dismiss the shared loading dialog, parse the text with Gson or Jsoup, and write
 * the results into the screen's view binding, animating the change with an AutoTransition. The
 * dictionary branch instead starts a second request whose own callback continues the work. Keys,
 * markers, selectors and URLs are stored as hex text and turned into strings at call time by the
 * static decode helpers at the bottom, each with its own pair of XOR constants.
 */
package com.dradadex.app.activity.tools;

import android.text.Html;

import android.view.View;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.PagerAdapter;
import com.dradadex.xk.databinding.ActivityDictionaryBinding;
import com.dradadex.xk.databinding.ActivityNewsBinding;
import com.dradadex.xk.databinding.ActivityPictureUrlBinding;
import com.dradadex.xk.databinding.ActivityRandomArticleBinding;
import com.dradadex.xk.databinding.ActivityRubbishBinding;
import com.dradadex.xk.databinding.ActivityVideoBinding;
import com.dradadex.xk.databinding.ActivityVideoDetailsBinding;
import com.dradadex.xk.databinding.ActivityWebCodeBinding;
import com.dradadex.app.fragment.VideoListFragment;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.jsoup.nodes.Element;
import http.HttpRequest;
import org.jsoup.Jsoup;
import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Response callback shared by several tool screens; {@code kind} selects which screen handles the result.
 */
public final class ResultHandler extends ResponseReader {
    /**
     * Chooses the branch in both onSuccess and onFailure. Values 0 to 9 have dedicated branches,
     * except that 1, 2 and 3 share onFailure handling, and every other value, negatives included,
     * reaches the web-code screen.
     */
    public final int kind;
    /**
     * Screen or handler that receives the result. Its runtime type must match kind, because each
     * branch casts it directly, and a mismatch throws ClassCastException before any parsing
     * happens.
     */
    public final Object owner;

    public ResultHandler(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object object) {
        // Every branch reads the response as a String, so the reader must deliver text for every
        // kind.
        switch (kind) {
            case 0: {
                String response = (String) object;
                DictionaryActivity activity = (DictionaryActivity) this.owner;
                try {
                    // Cuts the text between two decoded markers out of the response, appends a
                    // decoded suffix, parses the result as a JSON map and stores it on the
                    // activity so later code can read it.
                    DictionaryActivity.setMap(activity, (HashMap<String, Object>) new Gson().fromJson(AppUtils.substringBetween(response, decodeHex("143c71747f4244612171"), decodeHex("4b38")).concat(decodeHex("4b")), new TypeToken<HashMap<String, Object>>() {
                    }.getType()));
                    // A field of the stored map decides which follow-up request is made. Both
                    // append the user's current input to a fixed decoded URL and enqueue it with a
                    // callback holding this handler, and the loading dialog stays open on this
                    // path.
                    if (String.valueOf(DictionaryActivity.getMap(activity).get(decodeHex("46706e7e796e"))).contains(decodeHex("1a"))) {
                        new HttpRequest(decodeHex("5e75696d6a207c69316969307f603e60743524656b2b2778702f22746a3c2268787c616c3a3866656131") + activity.binding.textInputEditText.getText(), null, null).call().enqueue(new DictionaryTtsHolder(this));
                        break;
                    } else {
                        new HttpRequest(decodeHex("5e75696d6a207c69316969303d7a646461667176703724656b2b2778702f3c7a64646166282268787c616c3a2171747f30") + activity.binding.textInputEditText.getText(), null, null).call().enqueue(new DictionaryCallback(this));
                        break;
                    }
                } catch (JsonSyntaxException e7) {
                    // Only a JSON syntax error is caught here, and it closes the dialog so the
                    // screen is not left blocked. Other exceptions leave onSuccess with the dialog
                    // still showing.
                    e7.printStackTrace();
                    AppUtils.loadingDialog.dismiss();
                    break;
                }
            }
            case 1: {
                String response = (String) object;
                AppUtils.loadingDialog.dismiss();
                try {
                    // The dialog is already closed before parsing, so a malformed response only
                    // prints a stack trace and the song list stays as it was.
                    HashMap<String, Object> map_content = (HashMap<String, Object>) new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // Gson returns nested JSON objects as its own map type, so the inner value is
                    // written back to JSON and read again to get a HashMap. decodeHexConstA
                    // supplies the key.
                    HashMap<String, Object> map_data = (HashMap<String, Object>) new Gson().fromJson(new Gson().toJson(map_content.get(decodeHexConstA())), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // Here the owner is a handler object rather than the activity, so the songs go
                    // to the activity that it holds.
                    MusicNeteaseActivity.loadSongs(((NeteaseMoreClickHandler) this.owner).activity, map_data);
                } catch (Exception e8) {
                    e8.printStackTrace();
                }
                break;
            }
            case 2: {
                String response = (String) object;
                AppUtils.loadingDialog.dismiss();
                try {
                    HashMap<String, Object> map_content = (HashMap<String, Object>) new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // Same round trip as kind 1, with the key from decodeHexConstB and a different
                    // owner type.
                    HashMap<String, Object> map_data = (HashMap<String, Object>) new Gson().fromJson(new Gson().toJson(map_content.get(decodeHexConstB())), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    MusicNeteaseActivity.loadSongs(((MusicNeteaseLoadCallback) this.owner).activity, map_data);
                } catch (Exception e9) {
                    e9.printStackTrace();
                }
                break;
            }
            case 3: {
                String response = (String) object;
                AppUtils.loadingDialog.dismiss();
                try {
                    HashMap<String, Object> map_content = (HashMap<String, Object>) new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // Same as kinds 1 and 2, but for MusicQqActivity, keyed by decodeHexConstC.
                    HashMap<String, Object> map_data = (HashMap<String, Object>) new Gson().fromJson(new Gson().toJson(map_content.get(decodeHexConstC())), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    MusicQqActivity.loadSongs(((MusicQqCallback) this.owner).activity, map_data);
                } catch (Exception e10) {
                    e10.printStackTrace();
                }
                break;
            }
            case 4: {
                String response = (String) object;
                NewsActivity activity2 = (NewsActivity) this.owner;
                AppUtils.loadingDialog.dismiss();
                try {
                    // The activity's map is overwritten twice: first with the whole response, then
                    // with one nested object, so every later lookup in this branch reads that
                    // inner object.
                    NewsActivity.setMap(activity2, (HashMap<String, Object>) new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType()));
                    NewsActivity.setMap(activity2, (HashMap<String, Object>) new Gson().fromJson(new Gson().toJson(NewsActivity.getMap(activity2).get(decodeHexXorB("53514141"))), new TypeToken<HashMap<String, Object>>() {
                    }.getType()));
                    // Both images load from values in the inner map, cropped to fill their views
                    // and blurred, at immediate priority.
                    Glide.with(activity2.context).load(NewsActivity.getMap(activity2).get(decodeHexXorB("5f5950516f6250585256"))).centerCrop().priority(Priority.IMMEDIATE).apply(RequestOptions.bitmapTransform(new BlurTransformation())).into(activity2.binding.img);
                    Glide.with(activity2.context).load(NewsActivity.getMap(activity2).get(decodeHexXorB("5e50585256"))).centerCrop().priority(Priority.IMMEDIATE).apply(RequestOptions.bitmapTransform(new BlurTransformation())).into(activity2.binding.image);
                    TransitionManager.beginDelayedTransition(activity2.binding.getRoot(), new AutoTransition());
                    // The list value is round-tripped through Gson into strings. Each item is then
                    // followed by the decoded separator, including the last item, so the text ends
                    // with one separator.
                    String[] arr = (String[]) ((ArrayList) new Gson().fromJson(new Gson().toJson(NewsActivity.getMap(activity2).get(decodeHexXorB("595f4650"))), new TypeToken<ArrayList<String>>() {
                    }.getType())).toArray(new String[0]);
                    StringBuilder sb2 = new StringBuilder();
                    for (String item : arr) {
                        sb2.append(item);
                        sb2.append(decodeHexXorB("3d54"));
                    }
                    activity2.binding.news.setText(sb2.toString());
                    // Fixed decoded label, independent of the response.
                    activity2.binding.name.setText(decodeHexXorB("d11d743e1559cb528314612e134009355132087a25264d"));
                    activity2.binding.date.setText((CharSequence) NewsActivity.getMap(activity2).get(decodeHexXorB("53514145")));
                    // Both values are cast to CharSequence, so they must arrive as JSON strings.
                    activity2.binding.weiyu.setText((CharSequence) NewsActivity.getMap(activity2).get(decodeHexXorB("4046584458")));
                } catch (JsonSyntaxException e11) {
                    e11.printStackTrace();
                }
                break;
            }
            case 5: {
                String response = (String) object;
                RubbishActivity activity3 = (RubbishActivity) this.owner;
                AppUtils.loadingDialog.dismiss();
                try {
                    HashMap<String, Object> map = (HashMap<String, Object>) new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // The entries list comes from one key of the top-level map, using the same
                    // JSON round trip as the other branches.
                    ArrayList<HashMap<String, Object>> list = (ArrayList) new Gson().fromJson(new Gson().toJson(map.get(decodeHexXorA("4d071717"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    System.out.println(list);
                    StringBuilder content = new StringBuilder();
                    // Walks the list from last to first, so entries A, B, C appear as C, B, A,
                    // each followed by the separator. The trim below then strips whitespace from
                    // both ends of the joined text.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        content.append("" + list.get(i).get(decodeHexXorA("5d1f1f1a0b")));
                        content.append(decodeHexXorA("2302"));
                    }
                    TransitionManager.beginDelayedTransition(activity3.binding.getRoot(), new AutoTransition());
                    activity3.binding.cardview.setVisibility(View.VISIBLE);
                    // Reads the first entry, so an empty list ends in the catch below, with the
                    // card already visible and both texts unchanged.
                    activity3.binding.textview1.setText(Html.fromHtml("" + list.get(0).get(decodeHexXorA("5d0f0b1738330d0e0a"))));
                    activity3.binding.textview2.setText(content.toString().trim());
                } catch (Exception e12) {
                    e12.printStackTrace();
                }
                break;
            }
            case 6: {
                String response = (String) object;
                AppUtils.loadingDialog.dismiss();
                PictureUrlActivity activity4 = (PictureUrlActivity) this.owner;
                TransitionManager.beginDelayedTransition(activity4.binding.getRoot(), new AutoTransition());
                // The response is shown exactly as received. No parsing happens, so this branch
                // has no try block.
                activity4.binding.textview.setText(response);
                break;
            }
            case 7: {
                String responce = (String) object;
                RandomArticleActivity activity5 = (RandomArticleActivity) this.owner;
                AppUtils.loadingDialog.dismiss();
                try {
                    // Jsoup returns a Document, which extends Element, so it can be queried
                    // directly with selectors.
                    Element inst = Jsoup.parse(responce);
                    // Title, author and body each take the first node matching a decoded selector.
                    // When a selector finds nothing, a decoded default text is used, so every view
                    // is filled even if the page lacks that node.
                    Element $title = inst.selectFirst(decodeHexXorF("675467250a00180455175e1c100154410008030459540b06171c1a441177"));
                    String title = $title != null ? $title.text() : decodeHexXorF("e94b2a63463773773b41623a566035");
                    Element $author = inst.selectFirst(decodeHexXorF("7c0e1c0238250a001804551747011e18030a590706461c080d000a045007061177"));
                    String author = $author != null ? $author.text() : decodeHexXorF("eb542c7965086e773b41623a566035");
                    Element $content = inst.selectFirst(decodeHexXorF("6b001255571c1001"));
                    String content = $content != null ? $content.text() : decodeHexXorF("ea6e0e6d461a52773b41623a566035");
                    TransitionManager.beginDelayedTransition(activity5.binding.getRoot(), new AutoTransition());
                    activity5.binding.ctl.setTitle(title.trim());
                    // The subtitle is a decoded prefix followed by the trimmed author.
                    activity5.binding.ctl.setSubtitle(decodeHexXorF("eb542c796508675e2b") + author.trim());
                    // The body text is passed through Html.fromHtml before display, so any
                    // entities it contains are interpreted.
                    activity5.binding.text.setText(Html.fromHtml(content));
                } catch (Exception e13) {
                    e13.printStackTrace();
                }
                break;
            }
            case 8: {
                String response = (String) object;
                VideoActivity activity6 = (VideoActivity) this.owner;
                AppUtils.loadingDialog.dismiss();
                try {
                    // The three lists are replaced before loading, so a repeated response rebuilds
                    // the tabs instead of adding to the old ones.
                    VideoActivity.setStrings(activity6, new ArrayList<>());
                    VideoActivity.setFragments(activity6, new ArrayList<>());
                    // The section between two decoded markers is split on a decoded delimiter, and
                    // each piece describes one page.
                    VideoActivity.setListFl(activity6, new ArrayList<>(Arrays.asList(AppUtils.substringBetween(response, decodeHexXorD("263a6a68776528672d68"), decodeHexXorD("2676296a68776528")).split(decodeHexXorD("262d68")))));
                    for (int i = 0; i < VideoActivity.getListFl(activity6).size(); i++) {
                        // For each piece, a title and a fragment are added at the same index.
                        // Entry i of both lists therefore describes the same piece, and the
                        // adapter receives them as a matched pair.
                        VideoActivity.getStrings(activity6).add(AppUtils.substringBetween((String) VideoActivity.getListFl(activity6).get(i), decodeHexXorD("3879"), decodeHexXorD("26763e6822")).trim());
                        // The fragment's address joins the intent extra, a substring of the piece
                        // and a decoded suffix. If the extra is missing, Java string concatenation
                        // inserts the text "null".
                        VideoActivity.getFragments(activity6).add(new VideoListFragment(activity6.getIntent().getStringExtra(decodeHexXorD("6f627b")) + AppUtils.substringBetween((String) VideoActivity.getListFl(activity6).get(i), decodeHexXorD("73683c7a"), decodeHexXorD("38")) + decodeHexXorD("3c33723f")));
                    }
                    TransitionManager.beginDelayedTransition(activity6.binding.getRoot(), new AutoTransition());
                    // The adapter is created only after both lists are complete, then attached to
                    // the pager, and the tab bar is linked to that pager.
                    VideoActivity.setPagerAdapter(activity6, new PagerAdapter(activity6.getSupportFragmentManager(), VideoActivity.getFragments(activity6), VideoActivity.getStrings(activity6)));
                    activity6.binding.viewpager.setAdapter(VideoActivity.getPagerAdapter(activity6));
                    activity6.binding.tabs.setupWithViewPager(activity6.binding.viewpager);
                } catch (Exception e14) {
                    e14.printStackTrace();
                }
                break;
            }
            case 9:
                // Kind 9 has its own method because it builds tabs one at a time from a Jsoup
                // selection.
                buildTabs(object);
                break;
            default: {
                // Reached by any kind not listed above.
                String response = (String) object;
                WebCodeActivity activity7 = (WebCodeActivity) this.owner;
                AppUtils.loadingDialog.dismiss();
                try {
                    TransitionManager.beginDelayedTransition(activity7.binding.getRoot(), new AutoTransition());
                    activity7.binding.text.setText(response);
                } catch (Exception e15) {
                    e15.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (kind) {
            // These kinds only close the dialog, with no trace and no message.
            case 0:
            case 4:
            case 5:
            case 7:
                AppUtils.loadingDialog.dismiss();
                return;
            case 1:
            case 2:
            case 3:
            case 9:
                // These kinds print the trace and close the dialog, with no message shown to the
                // user.
                exception.printStackTrace();
                AppUtils.loadingDialog.dismiss();
                return;
            case 6:
                // Kind 6 shows the error text in an alert and then closes the dialog, while kind 8
                // does the same in the reverse order using the activity's context. Either way the
                // dialog ends closed and the alert visible.
                AppUtils.showAlertDialog((PictureUrlActivity) this.owner, "", exception.toString());
                AppUtils.loadingDialog.dismiss();
                return;
            case 8:
                AppUtils.loadingDialog.dismiss();
                AppUtils.showAlertDialog(((VideoActivity) this.owner).context, "", exception.toString());
                return;
            default: {
                AppUtils.loadingDialog.dismiss();
                return;
            }
        }
    }

    /**
     * Builds the detail screen's tabs from a Jsoup selection, loads the first tab's content
     * directly and then installs a listener that loads the others on selection.
     */
    private void buildTabs(Object param1) {
	 
		var response = (String) param1;
		var activity = (VideoDetailsActivity) owner;
		AppUtils.loadingDialog.dismiss();
		try {
			// Parse the page and select the nodes holding the tab titles
			var listMap = Jsoup.parse(response).select(decodeHexXorC("4f05031e465f130d02090b3102350f060746410d0b0611160d13"));
			//Traverse the previously obtained list and add each new tab title
			for (var i = 0; i < listMap.size() - 2; i++) {
				// The loop stops two nodes short of the end, so the last two matches never become
				// tabs. With five matches only indices 0 to 2 are read, and with two or fewer
				// matches no tab is added.
				var $tabTitle = ((Element) listMap.get(i)).selectFirst(decodeHexXorC("54591f581f1f1a0b"));
				// Nodes without the inner element are skipped, but i still counts them, so the
				// direct first-tab load happens only when node 0 has a title.
				if ($tabTitle != null) {
					var result = $tabTitle.text();
					var tlTabTitle = activity.binding.tabs;
					// The selection listener is added only after this loop, so the selection made
					// while adding the first tab never reaches it. That is why the content for
					// index 0 is loaded explicitly.
					var tabTitle_1 = activity.binding.tabs.newTab();
					tabTitle_1.setText(result.trim());
					//Add Tab Title; the first tab added becomes selected
					tlTabTitle.addTab(tabTitle_1, tlTabTitle.getTabCount() == 0);
					//Load the content of the first tab
					if (i == 0)
						VideoDetailsActivity.applyListmap(activity, response, result.trim(), i);
				}
			}
			//Listener for tab selection
			activity.binding.tabs.addOnTabSelectedListener(new VideoDetailsTabListener(this, response));
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
	}

	// ============== Decoding Methods ================
	public static String decodeHexXorA(String h) {
		// Reads the input as pairs of lowercase hex digits, one byte per pair. The first byte is
		// XORed with a fixed mask, and each later byte is XORed with the already decoded previous
		// byte and a key. The bytes are then read as UTF-8.
		try {
			// Integer division drops an odd trailing character. An empty input makes the b[0]
			// access throw, and the catch returns an empty string.
			int l = h.length() / 2;
			char[] hc = h.toCharArray();
			byte[] b = new byte[l];
			for (int i = 0; i < l; i++) {
				int idx = i << 1;
				// For the pair "4a", indexOf gives 4 and 10. Shifting the first by four gives 64,
				// and OR with 10 makes the byte 74.
				int hi = "0123456789abcdef".indexOf(hc[idx]) << 4;
				int lo = "0123456789abcdef".indexOf(hc[idx + 1]);
				b[i] = (byte) (hi | lo);
			}
			byte key = (byte) 2;
			b[0] = (byte) (b[0] ^ 0x29);
			for (int i = 1; i < l; i++) {
				// b[i - 1] was already rewritten in the previous pass, so each output byte depends
				// on the decoded one before it, and bytes must be processed from left to right.
				b[i] = (byte) (b[i] ^ b[i - 1] ^ key);
			}
			// Naming the charset as a string forces the catch to handle
			// UnsupportedEncodingException, which every Java platform rules out for UTF-8.
			return new String(b, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Same scheme as decodeHexXorA, but with its own key and first-byte mask. Output from one
	 * helper does not match another helper's input.
	 */
	public static String decodeHexXorB(String h) {
		try {
			int l = h.length() / 2;
			char[] hc = h.toCharArray();
			byte[] b = new byte[l];
			for (int i = 0; i < l; i++) {
				int idx = i << 1;
				int hi = "0123456789abcdef".indexOf(hc[idx]) << 4;
				int lo = "0123456789abcdef".indexOf(hc[idx + 1]);
				b[i] = (byte) (hi | lo);
			}
			byte key = (byte) 84;
			b[0] = (byte) (b[0] ^ 0x37);
			for (int i = 1; i < l; i++) {
				b[i] = (byte) (b[i] ^ b[i - 1] ^ key);
			}
			return new String(b, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Same scheme again, with its own constants. Used for the selectors in buildTabs.
	 */
	public static String decodeHexXorC(String h) {
		try {
			int l = h.length() / 2;
			char[] hc = h.toCharArray();
			byte[] b = new byte[l];
			for (int i = 0; i < l; i++) {
				int idx = i << 1;
				int hi = "0123456789abcdef".indexOf(hc[idx]) << 4;
				int lo = "0123456789abcdef".indexOf(hc[idx + 1]);
				b[i] = (byte) (hi | lo);
			}
			byte key = (byte) 2;
			b[0] = (byte) (b[0] ^ 0x3c);
			for (int i = 1; i < l; i++) {
				b[i] = (byte) (b[i] ^ b[i - 1] ^ key);
			}
			return new String(b, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Decodes a fixed four-byte input with its own constants, so it takes no argument. The result
	 * is the key read in kind 1.
	 */
	public static String decodeHexConstA() {
		try {
			char[] hc = "445f4f4f".toCharArray();
			byte[] b = new byte[4];
			for (int i = 0; i < 4; i++) {
				int idx = i << 1;
				int hi = "0123456789abcdef".indexOf(hc[idx]) << 4;
				int lo = "0123456789abcdef".indexOf(hc[idx + 1]);
				b[i] = (byte) (hi | lo);
			}
			byte key = (byte) 90;
			b[0] = (byte) (b[0] ^ 0x20);
			for (int i = 1; i < 4; i++) {
				b[i] = (byte) (b[i] ^ b[i - 1] ^ key);
			}
			return new String(b, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Same scheme, with its own constants. Supplies the markers, delimiter, intent key and suffix
	 * for kind 8.
	 */
	public static String decodeHexXorD(String h) {
		try {
			int l = h.length() / 2;
			char[] hc = h.toCharArray();
			byte[] b = new byte[l];
			for (int i = 0; i < l; i++) {
				int idx = i << 1;
				int hi = "0123456789abcdef".indexOf(hc[idx]) << 4;
				int lo = "0123456789abcdef".indexOf(hc[idx + 1]);
				b[i] = (byte) (hi | lo);
			}
			byte key = (byte) 101;
			b[0] = (byte) (b[0] ^ 0x1a);
			for (int i = 1; i < l; i++) {
				b[i] = (byte) (b[i] ^ b[i - 1] ^ key);
			}
			return new String(b, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Same scheme, with its own constants. Used by the dictionary branch for its markers, map
	 * field and request URLs.
	 */
	public static String decodeHex(String h) {
		try {
			int l = h.length() / 2;
			char[] hc = h.toCharArray();
			byte[] b = new byte[l];
			for (int i = 0; i < l; i++) {
				int idx = i << 1;
				int hi = "0123456789abcdef".indexOf(hc[idx]) << 4;
				int lo = "0123456789abcdef".indexOf(hc[idx + 1]);
				b[i] = (byte) (hi | lo);
			}
			byte key = (byte) 105;
			b[0] = (byte) (b[0] ^ 0x36);
			for (int i = 1; i < l; i++) {
				b[i] = (byte) (b[i] ^ b[i - 1] ^ key);
			}
			return new String(b, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Same scheme, with its own constants. Supplies kind 7's selectors, fallback texts and
	 * subtitle prefix.
	 */
	public static String decodeHexXorF(String h) {
		try {
			int l = h.length() / 2;
			char[] hc = h.toCharArray();
			byte[] b = new byte[l];
			for (int i = 0; i < l; i++) {
				int idx = i << 1;
				int hi = "0123456789abcdef".indexOf(hc[idx]) << 4;
				int lo = "0123456789abcdef".indexOf(hc[idx + 1]);
				b[i] = (byte) (hi | lo);
			}
			byte key = (byte) 13;
			b[0] = (byte) (b[0] ^ 0x0f);
			for (int i = 1; i < l; i++) {
				b[i] = (byte) (b[i] ^ b[i - 1] ^ key);
			}
			return new String(b, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Fixed four-byte input with its own constants. The result is the key read in kind 2.
	 */
	public static String decodeHexConstB() {
		try {
			char[] hc = "39342424".toCharArray();
			byte[] b = new byte[4];
			for (int i = 0; i < 4; i++) {
				int idx = i << 1;
				int hi = "0123456789abcdef".indexOf(hc[idx]) << 4;
				int lo = "0123456789abcdef".indexOf(hc[idx + 1]);
				b[i] = (byte) (hi | lo);
			}
			byte key = (byte) 49;
			b[0] = (byte) (b[0] ^ 0x5d);
			for (int i = 1; i < 4; i++) {
				b[i] = (byte) (b[i] ^ b[i - 1] ^ key);
			}
			return new String(b, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Fixed four-byte input with its own constants. The result is the key read in kind 3.
	 */
	public static String decodeHexConstC() {
		try {
			char[] hc = "137e6e6e".toCharArray();
			byte[] b = new byte[4];
			for (int i = 0; i < 4; i++) {
				int idx = i << 1;
				int hi = "0123456789abcdef".indexOf(hc[idx]) << 4;
				int lo = "0123456789abcdef".indexOf(hc[idx + 1]);
				b[i] = (byte) (hi | lo);
			}
			byte key = (byte) 123;
			b[0] = (byte) (b[0] ^ 0x77);
			for (int i = 1; i < 4; i++) {
				b[i] = (byte) (b[i] ^ b[i - 1] ^ key);
			}
			return new String(b, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

}
