/*
 * Turns accelerometer readings into a gift launch. Each sensor event is checked axis by axis. The
 * first strong enough reading while the gift image is showing files a click report and then opens
 * the floating reward dialog, once per event. The fragment, image, flag and config are fixed at
 * construction and are
 * only read here.
 */
package app.luckdraw.callbacks;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.widget.ImageView;

import com.haoyunapp.wanplus_api.bean.main.GlobalFlatConf;
import com.dalsanex.module_luck_draw.ui.FloatBuoyRewardDialogActivity;
import com.dalsanex.module_luck_draw.ui.LuckDrawFragment;

import app.base.common.service.AppSdk;
import app.common.base.util.ViewUtils;

public class ShakeSensorListener implements SensorEventListener {

    public final LuckDrawFragment fragment;
    public final ImageView imageView;
    public final boolean showFloat;
    public final GlobalFlatConf conf;

    public ShakeSensorListener(LuckDrawFragment fragment, ImageView imageView, boolean showFloat, GlobalFlatConf conf) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.showFloat = showFloat;
        this.conf = conf;
    }
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Any axis of the accelerometer above 25 counts as a shake
        if (event != null && event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            for (float v : event.values) {
                // Math.abs lets a jolt in either direction count, so -30 passes just like 30,
                // while exactly 25 does not. The image must also not be hidden according to
                // ViewUtils.
                if (Math.abs(v) > 25 && !ViewUtils.isHidden(imageView)) {
                    AppSdk.getReportService().reportClick(new MoveGiftReportParams(this));
                    // The dialog receives the fragment's path, the showFloat flag and both scene
                    // ids taken from conf.
                    FloatBuoyRewardDialogActivity.startActivity(fragment.getContext(), fragment.getPath(), showFloat, conf.sceneIdFloatAlert, conf.sceneId);
                    break;
                }
            }
        }
    }

    /**
     * Accuracy changes are ignored; only the raw values decide.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
