/*
 * Walks driver "2", who logs in uncertified, through certification: the photo screens and the
 * form. It checks what reaches the Store: stored photo names, the id-card flag, the certification
 * map and the state "2". upload opens the photo screen from a row and takes one picture per side
 * through the dialog, camera and crop answers from ProfileCase. It then confirms and passes the
 * photo screen's result back to the certification screen by hand, since Robolectric does not
 * deliver activity results on its own. The second test covers a crop that answers RESULT_OK with
 * no intent.
 */
package com.belvavan.dirver.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.TextView;

import com.belvavan.dirver.R;
import com.belvavan.dirver.view.MenuActivity;
import com.belvavan.dirver.view.mine.certification.CertificationActivity;
import com.belvavan.dirver.view.mine.certification.UploadPhotosActivity;

import org.junit.Test;

import java.util.Map;

import standin.Files;
import standin.Store;

/** Issue 8 job 9: an uncertified driver uploads the photos, fills the form and submits: the state becomes 审核中. */
public class ProfileCertificationTest extends ProfileCase {

    /** Opens the photo screen from row `row`, adds the pictures (one per side shown), confirms, returns its result. */
    private static UploadPhotosActivity upload(CertificationActivity cert, int row, byte[]... sides) throws Exception {
        click(cert.findViewById(row));
        // The request is peeked before next takes it, so it can be answered with the photo
        // screen's result once that screen finishes.
        Intent asked = shadowOf(cert).peekNextStartedActivity();
        UploadPhotosActivity photos = next(cert, UploadPhotosActivity.class);
        // Pictures go to the sides in order: the first to the front row, the second to the back
        // row.
        int[] rows = {R.id.rel_uploadphotos_positive, R.id.rel_uploadphotos_contrary};
        for (int i = 0; i < sides.length; i++) {
            click(photos.findViewById(rows[i]));
            takePhoto(photos, sides[i]);
        }
        click(photos.findViewById(R.id.btn_uploadphotos_ok));
        waitFor("photos uploaded", photos::isFinishing);
        // Hands the finished photo screen's code and intent to the certification screen as the
        // answer to its own request.
        shadowOf(cert).receiveResult(asked, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        return photos;
    }

    @Test
    public void submittedCertificationIsUnderReview() throws Exception {
        MenuActivity menu = mine("13800000002", "123456");
        click(menu.findViewById(R.id.linear_mine_certification));
        CertificationActivity cert = next(menu, CertificationActivity.class);
        click(cert.findViewById(R.id.btn_certification_queding));
        // Submitting the empty form is refused first, with the empty-name toast.
        assertEquals("姓名不能为空", toast());

        byte[] licence = jpeg(Color.GREEN);
        UploadPhotosActivity photos = upload(cert, R.id.txt_certification_license, licence);
        // A one-side upload from the licence row leaves the front label asking for the driving
        // licence.
        assertEquals("请添加驾驶证", ((TextView) photos.findViewById(R.id.txt_uploadphotos_positive)).getText().toString());
        assertEquals("已上传", text(cert, R.id.txt_certification_license));
        // Files.get reads the bytes stored under the name saved as certPhoto2; they must equal the
        // JPEG taken.
        assertArrayEquals(licence, Files.get((String) Store.byId("2").extra.get("certPhoto2")));
        upload(cert, R.id.txt_certification_idcard, jpeg(Color.RED), jpeg(Color.BLUE));
        assertEquals("已上传", text(cert, R.id.txt_certification_idcard));
        // The two-sided id-card upload is recorded only as a true flag.
        assertEquals(true, Store.byId("2").extra.get("idCard"));

        fill(cert, R.id.edt_certification_name, "李四");
        fill(cert, R.id.edt_certification_idcardnumber, "110101199001011234");
        click(cert.findViewById(R.id.txt_certification_licenseType));
        // The licence-type row opens a dialog; this option sets A2.
        clickInDialog(R.id.tv_drivingg);
        assertEquals("A2", text(cert, R.id.txt_certification_licenseType));
        click(cert.findViewById(R.id.btn_certification_queding));
        waitFor("certification sent", cert::isFinishing);
        // State "2" is under review; the map holds the typed name, number and licence type, plus
        // shi and qu values this test never fills.
        assertEquals("2", Store.byId("2").state);
        assertEquals(Map.of("name", "李四", "idNum", "110101199001011234", "shi", "北京市", "qu", "朝阳区", "licenseType", "A2"),
                Store.byId("2").extra.get("certification"));

        click(menu.findViewById(R.id.linear_mine_certification));
        // Once under review, the certification row answers with the under-review toast.
        assertEquals("正在审核中,请等待", toast());
    }

    @Test
    public void cropAnsweringWithoutIntentKeepsThePhoto() throws Exception {
        MenuActivity menu = mine("13800000002", "123456");
        click(menu.findViewById(R.id.linear_mine_certification));
        CertificationActivity cert = next(menu, CertificationActivity.class);
        click(cert.findViewById(R.id.txt_certification_license));
        UploadPhotosActivity photos = next(cert, UploadPhotosActivity.class);
        click(photos.findViewById(R.id.rel_uploadphotos_positive));
        clickInDialog(R.id.tv_photo_take);
        byte[] licence = jpeg(Color.GREEN);
        answer(photos, MediaStore.ACTION_IMAGE_CAPTURE, licence);
        // With withData false the crop answers RESULT_OK and no intent; the picture written to
        // EXTRA_OUTPUT must still be the one uploaded.
        answer(photos, "com.android.camera.action.CROP", licence, false);
        click(photos.findViewById(R.id.btn_uploadphotos_ok));
        waitFor("photo uploaded", photos::isFinishing);
        assertArrayEquals(licence, Files.get((String) Store.byId("2").extra.get("certPhoto2")));
    }
}
