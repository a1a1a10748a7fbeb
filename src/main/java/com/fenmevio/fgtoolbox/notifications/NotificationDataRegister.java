/*
 * Builds a Registration from stored preferences and device properties, adds the last known
 * location when allowed, and POSTs it as form parameters to the registration URL with Volley.
 * registerDevice gathers the data and decides whether to wait for the location lookup.
 * makeRegistration sends the request and, on success, stores the DeviceId from the JSON reply, so
 * later registrations include it. Each send creates its own request queue and stops it once a
 * response or error arrives.
 */
package com.fenmevio.fgtoolbox.notifications;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fenmevio.fgtoolbox.BuildConfig;
import com.fenmevio.fgtoolbox.persistence.SharedPreferencesManager;
import com.fenmevio.fgtoolbox.util.Util;
import com.fenmevio.fgtoolbox.vo.Registration;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationDataRegister {

    private Context context;

    public NotificationDataRegister(Context context) {
        this.context = context;
    }

    public void registerDevice() {
        final Registration registration = new Registration();

        // getParams leaves DeviceId out of the request when this stored value is -1.
        registration.deviceId = SharedPreferencesManager.getDeviceId(context);
        registration.isTester = SharedPreferencesManager.getIsTester(context);
        registration.deviceName = SharedPreferencesManager.getDeviceName(context);
        registration.deviceLanguage = Locale.getDefault().toString();
        registration.deviceResolution = Util.getDeviceResolution(context);
        registration.deviceModel = Build.MODEL;
        registration.deviceBrand = Build.MANUFACTURER;
        // Read from preferences, so MessageReceiverService.onNewToken has to save a new token
        // before it starts a registration.
        registration.token = SharedPreferencesManager.getFirebaseToken(context);

        // Without coarse location permission the registration goes out at once with no position;
        // with it, it goes out from the success callback, or with no position when the lookup
        // fails.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // getLastLocation can report success with a null Location when no fix
                            // is cached, and that null is passed to setLocation as it is.
                            registration.setLocation(location);
                            makeRegistration(registration);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // A failed lookup still sends the registration, just without a
                            // location set.
                            makeRegistration(registration);
                        }
                    });
        } else {
            makeRegistration(registration);
        }
    }

    private void makeRegistration(final Registration registration) {
        // A new queue is made for each call, and both listeners stop it after the single request
        // finishes, so its dispatcher threads do not keep running.
        final RequestQueue queue = Volley.newRequestQueue(context);
        String url = BuildConfig.REGISTRATION_URL;

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Log.d("Registration: ", "Success!");
                        queue.stop();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The reply must be JSON with an integer DeviceId. Text that is not
                            // JSON, or lacks the key, only prints a stack trace and leaves the
                            // stored ID as it was.
                            SharedPreferencesManager.saveDeviceId(jsonObject.getInt("DeviceId"), context);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Registration: ", "Failed!");
                        queue.stop();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                if (registration.deviceId != -1) {
                    params.put("DeviceId", String.valueOf(registration.deviceId));
                }
                params.put("Token", registration.token);
                params.put("Language", registration.deviceLanguage);
                // Brand and model are joined with a space, e.g. "Acme" and "X1" give "Acme X1".
                params.put("Model", registration.deviceBrand + " " + registration.deviceModel);
                params.put("Resolution", registration.deviceResolution);
                params.put("IPAddress", registration.ipAddress);
                params.put("Latitude", registration.getLat().toString());
                params.put("Longitude", registration.getLng().toString());
                params.put("IsTester", String.valueOf(registration.isTester));
                params.put("DeviceName", String.valueOf(registration.deviceName));
                return params;
            }
        };

        queue.add(postRequest);
    }

}
