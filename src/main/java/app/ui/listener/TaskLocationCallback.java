/*
 * Location permission callback for the task detail screen. After a query it reads the current
 * location through TaskDetailActivity.queryLocation. If a location exists, it is stored in the
 * LocationManager's shared result as longitude and latitude. When permissions are denied it only
 * logs. Both callbacks end in afterLocationQuery, which lets the activity move on.
 */
package app.ui.listener;

import android.location.Location;

import app.text.StringHelper;
import app.net.LocationResult;
import app.experience.LocationManager;
import app.usage.MokuLogger;
import app.usage.LocationHelper;

import com.fendasz.moku.planet.ui.activity.TaskDetailActivity;

public class TaskLocationCallback implements LocationHelper.LocationCallback {
    public final TaskDetailActivity activity;

    public TaskLocationCallback(TaskDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The request code is ignored; with or without a location, afterLocationQuery runs so the task
     * flow continues.
     */
    @Override
    public void onQueryResult(int requestCode) {
        Location location = TaskDetailActivity.queryLocation(activity, activity);
        if (location != null) {
            MokuLogger.logError(TaskDetailActivity.TAG, "queryLocation success");
            // The result object comes from the LocationManager singleton, so the coordinates
            // written here are what other code reading that result later sees.
            LocationResult result = LocationManager.getInstance().getLocationResult(activity);
            MokuLogger.logError(TaskDetailActivity.TAG, StringHelper.newBuilder("location_longitude==> ").append(location.getLongitude()).toString());
            MokuLogger.logError(TaskDetailActivity.TAG, StringHelper.newBuilder("location_latit==> ").append(location.getLatitude()).toString());
            // Longitude comes first: longitude 113.9 and latitude 22.5 are stored as "113.9;22.5".
            result.setLocation(location.getLongitude() + ";" + location.getLatitude());
        } else {
            MokuLogger.logError(TaskDetailActivity.TAG, "queryLocation error");
        }
        activity.afterLocationQuery();
    }
    @Override
    public void onQueryFailed(String[] deniedPermissions) {
        // No location is written on denial, so the shared result keeps whatever it held before.
        MokuLogger.logError(TaskDetailActivity.TAG, "queryLocation error");
        activity.afterLocationQuery();
    }

}
