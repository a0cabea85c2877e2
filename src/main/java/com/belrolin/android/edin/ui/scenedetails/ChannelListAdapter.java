/*
 * Shows a scene's channels in a RecyclerView, one card per channel, and reports user edits to
 * listeners. getItemViewType picks a view type from the channel's class, onCreateViewHolder
 * inflates the matching card and holder, and onBindViewHolder casts the channel to that holder's
 * type and calls its bind. Level cards show a percent slider, Kelvin cards show a slider between
 * the channel's own limits, and RGB cards show a hue slider and a saturation slider at full
 * brightness. Drags and nudge buttons in each holder end in a call to the matching listener, if
 * one is set; values set by bind are shown but never reported.
 */
package com.belrolin.android.edin.ui.scenedetails;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.belrolin.android.edin.R;
import com.belrolin.android.edin.common.SceneChannel;
import com.belrolin.android.edin.common.SceneKelvinChannel;
import com.belrolin.android.edin.common.SceneLevelChannel;
import com.belrolin.android.edin.common.SceneRgbChannel;
import com.belrolin.android.edin.ui.ToolBox;

import java.util.List;

public class ChannelListAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference as passed to setChannelList, and null until a non-null list is passed;
     * getItemCount treats null as empty.
     */
    private List<SceneChannel> channelList = null;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any other
     * code gets a level card.
     */
    public static final int CHANNEL_TYPE_LEVEL = 1;
    public static final int CHANNEL_TYPE_RGB = 2;
    public static final int CHANNEL_TYPE_KELVIN = 3;

    /**
     * Each listener may stay null, and every handler checks before calling, so edits are then
     * shown but not reported.
     */
    private OnLevelChangedListener onLevelChangedListener = null;
    private OnRGBChangedListener onRGBChangedListener = null;
    private OnKelvinChangedListener onKelvinChangedListener = null;

    /**
     * Top of the stored level range for level channels. ChannelLevelViewHolder.bind divides by it
     * to rescale to 0–255, so it must not be zero. The default of 255 leaves levels unchanged,
     * e.g. 128 * 255 / 255 = 128.
     */
    private int channelScaling = 255;

    public interface OnLevelChangedListener {
        /**
         * newLevel comes from ToolBox.convert_0to100_to_0to255 applied to the slider percent, not
         * from the channelScaling range.
         */
        void onLevelChanged (SceneChannel channel, int newLevel);
    }
    public interface OnRGBChangedListener {
        /**
         * newColour is the RGB of the hue and saturation sliders at full brightness with the alpha
         * byte cleared, e.g. 0x0000FF00 for hue 120 and saturation 1.
         */
        void onRGBChanged (SceneChannel channel, int newColour);
    }
    public interface OnKelvinChangedListener {
        /**
         * newKelvin is the Kelvin slider value cut to an int, with no conversion.
         */
        void onKelvinChanged (SceneChannel channel, int newKelvin);
    }

    public void setOnLevelChangedListener (OnLevelChangedListener aListener) {
        onLevelChangedListener = aListener;
    }
    public void setOnRGBChangedListener (OnRGBChangedListener aListener) {
        onRGBChangedListener = aListener;
    }
    public void setOnKelvinChangedListener (OnKelvinChangedListener aListener) {
        onKelvinChangedListener = aListener;
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public ChannelListAdapter() {
    }

    /**
     * A null argument leaves the list null, so the adapter shows no rows; the full refresh makes
     * RecyclerView rebind every row.
     */
    public void setChannelList(List<SceneChannel> channels) {
        if (channelList != null) {
            channelList = null;
        }
        if (channels != null) {
            channelList = channels;
        }
        notifyDataSetChanged();
    }

    public void setChannelScaling (int maxValue) {
        channelScaling = maxValue;
        // Rebinds every current row so each level card recomputes its percent with the new
        // maximum; RGB and Kelvin rows are rebound too but do not use the value.
        notifyItemRangeChanged(0, getItemCount());
    }

    public class ChannelLevelViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtAreaName;
        private final TextView txtChannelName;
        private final TextView txtChannelValue;
        private final MaterialButton btnNudgeUp;
        private final MaterialButton btnNudgeDown;
        private final Slider slider;

        /**
         * Set by bind and passed back to the listener so it knows which channel changed; a
         * recycled holder takes the channel of its latest bind.
         */
        private SceneChannel channel;

        public ChannelLevelViewHolder(View itemView) {
            super(itemView);
            txtAreaName = itemView.findViewById(R.id.txt_area_name);
            txtChannelName = itemView.findViewById(R.id.txt_channel_name);
            txtChannelValue = itemView.findViewById(R.id.txt_slider_value);
            btnNudgeUp = itemView.findViewById(R.id.nudge_up_button);
            btnNudgeDown = itemView.findViewById(R.id.nudge_down_button);
            slider = itemView.findViewById(R.id.channel_level_slider);

            btnNudgeDown.setOnClickListener(this::OnNudgeDown);
            btnNudgeUp.setOnClickListener(this::OnNudgeUp);
            // Every value change, from a drag or from setValue, lands in OnSliderChanged, and the
            // fromUser flag decides whether it is reported.
            slider.addOnChangeListener(new Slider.OnChangeListener() {
                @Override
                public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                    OnSliderChanged (slider, value, fromUser);
                }
            });
            slider.setLabelFormatter((float value) -> { return "" + (int)value + "%"; } );
        }

        /**
         * setValue refreshes the text through the change listener with fromUser false, which
         * OnSliderChanged does not report, so the listener is called here once with the nudged
         * percent turned into a level. Even at the floor, where the value does not move, the
         * listener is still called.
         */
        private void OnNudgeDown (View v) {
            // The int cast drops any fraction of the nudged value before it is set and reported.
            int newPercent = (int)sliderNudgeDown(slider);
            slider.setValue(newPercent);
            if (onLevelChangedListener != null) {
                int newLevel = ToolBox.convert_0to100_to_0to255(newPercent);
                onLevelChangedListener.onLevelChanged(channel, newLevel);
            }
        }
        /**
         * Mirrors OnNudgeDown, but steps up and clamps at the slider's top value.
         */
        private void OnNudgeUp (View v) {
            int newPercent = (int)sliderNudgeUp(slider);
            slider.setValue(newPercent);
            if (onLevelChangedListener != null) {
                int newLevel = ToolBox.convert_0to100_to_0to255(newPercent);
                onLevelChangedListener.onLevelChanged(channel, newLevel);
            }
        }

        /**
         * The percent is cut to an int. Only drags, where fromUser is true, reach the listener, so
         * setValue calls from bind and the nudge handlers are not reported twice.
         */
        private void OnSliderChanged (Slider slider, float value, boolean fromUser) {
            int percent = (int) value;
            int level = ToolBox.convert_0to100_to_0to255(percent);
            txtChannelValue.setText(""+percent+"%");
            if (fromUser && (onLevelChangedListener != null))
                onLevelChangedListener.onLevelChanged(channel, level);

        }

        public void bind(SceneLevelChannel channel) {
            this.channel = channel;

            String areaName = ToolBox.getDefaultAreaName(channel);
            String channelName = ToolBox.getDefaultChannelName(channel);
            // The stored level, 0 to channelScaling, is first rescaled to 0 to 255 and then turned
            // into a percent. With a scaling of 100 and a level of 100, the rescaled value is 255.
            // Integer division truncates.
            int currentLevel = ToolBox.convert_0to255_to_0to100(
                    (channel.getCurrentLevel() * 255) / channelScaling
            );

            txtAreaName.setText(areaName);
            txtChannelName.setText(channelName);
            slider.setValue(currentLevel);
            // Called directly with fromUser false so the value text shows the new channel's
            // percent without a report to the listener.
            OnSliderChanged(slider, currentLevel,false);
        }
    }

    public class ChannelKelvinViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtAreaName;
        private final TextView txtChannelName;
        private final TextView txtChannelValue;
        private final MaterialButton btnNudgeUp;
        private final MaterialButton btnNudgeDown;
        private final Slider slider;

        private SceneChannel channel;

        public ChannelKelvinViewHolder(View itemView) {
            super(itemView);
            txtAreaName = itemView.findViewById(R.id.txt_area_name);
            txtChannelName = itemView.findViewById(R.id.txt_channel_name);
            txtChannelValue = itemView.findViewById(R.id.txt_slider_value);
            btnNudgeUp = itemView.findViewById(R.id.nudge_up_button);
            btnNudgeDown = itemView.findViewById(R.id.nudge_down_button);
            slider = itemView.findViewById(R.id.channel_kelvin_slider);

            btnNudgeDown.setOnClickListener(this::OnNudgeDown);
            btnNudgeUp.setOnClickListener(this::OnNudgeUp);
            slider.addOnChangeListener(new Slider.OnChangeListener() {
                @Override
                public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                    OnSliderChanged (slider, value, fromUser);
                }
            });
            slider.setLabelFormatter((float value) -> { return "" + (int)value + "K"; } );
            // This step size drives both nudge buttons and the snapping of the value in bind.
            slider.setStepSize(ToolBox.KELVIN_RANGE_STEP);
        }

        private void OnNudgeDown (View v) {
            int newKelvin = (int)sliderNudgeDown(slider);
            slider.setValue(newKelvin);
            // newKelvin goes to the listener as it is; unlike the level card, there is no change
            // of scale.
            if (onKelvinChangedListener != null)
                onKelvinChangedListener.onKelvinChanged(channel, newKelvin);
        }
        private void OnNudgeUp (View v) {
            int newKelvin = (int)sliderNudgeUp(slider);
            slider.setValue(newKelvin);
            if (onKelvinChangedListener != null)
                onKelvinChangedListener.onKelvinChanged(channel, newKelvin);
        }

        private void OnSliderChanged (Slider slider, float value, boolean fromUser) {
            int kelvin = (int) value;
            txtChannelValue.setText(""+kelvin+"K");
            // Drags report the Kelvin value, while updates from setValue only refresh the text.
            if (fromUser && (onKelvinChangedListener != null) )
                onKelvinChangedListener.onKelvinChanged(channel, kelvin);

        }

        public void bind(SceneKelvinChannel channel) {
            this.channel = channel;

            String areaName = ToolBox.getDefaultAreaName(channel);
            String channelName = ToolBox.getDefaultChannelName(channel);
            int currentKelvin = channel.getDirectKelvin();
            txtAreaName.setText(areaName);
            txtChannelName.setText(channelName);
            int minKelvin = channel.getMinimumKelvin();
            int maxKelvin = channel.getMaximumKelvin();
            // The range is set to the channel's own limits before setValue, so each Kelvin card
            // can span a different range.
            slider.setValueFrom(minKelvin);
            slider.setValueTo(maxKelvin);
            // The slider takes only values on its 50 K steps from the minimum, so it sits at the
            // nearest step; the text still shows the channel's own value.
            float step = slider.getStepSize();
            slider.setValue(minKelvin + Math.round((currentKelvin - minKelvin) / step) * step);
            OnSliderChanged(slider, currentKelvin,false);
        }
    }

    public class ChannelRgbViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtAreaName;
        private final TextView txtChannelName;
        private final TextView txtChannelValue;

        private final MaterialButton btnNudgeUpHue;
        private final MaterialButton btnNudgeDownHue;
        private final Slider sliderHue;

        private final MaterialButton btnNudgeUpSat;
        private final MaterialButton btnNudgeDownSat;
        private final Slider sliderSat;

        private SceneChannel channel;

        public ChannelRgbViewHolder(View itemView) {
            super(itemView);

            txtAreaName = itemView.findViewById(R.id.txt_area_name);
            txtChannelName = itemView.findViewById(R.id.txt_channel_name);
            txtChannelValue = itemView.findViewById(R.id.txt_slider_value);

            btnNudgeUpHue = itemView.findViewById(R.id.nudge_up_hue_button);
            btnNudgeDownHue = itemView.findViewById(R.id.nudge_down_hue_button);
            sliderHue = itemView.findViewById(R.id.channel_hue_slider);

            btnNudgeUpSat = itemView.findViewById(R.id.nudge_up_sat_button);
            btnNudgeDownSat = itemView.findViewById(R.id.nudge_down_sat_button);
            sliderSat = itemView.findViewById(R.id.channel_sat_slider);

            btnNudgeDownHue.setOnClickListener(this::OnNudgeDownHue);
            btnNudgeUpHue.setOnClickListener(this::OnNudgeUpHue);
            // Both sliders share OnColourSliderChanged, which tells them apart by view id.
            sliderHue.addOnChangeListener(new Slider.OnChangeListener() {
                @Override
                public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                    OnColourSliderChanged(slider, value, fromUser);
                }
            });
            // The hue label shows the RGB description of the colour under the thumb, using the
            // saturation slider's current value, not a hue number.
            sliderHue.setLabelFormatter((float value) -> {
                return formatHsvValue(new float[] {value, sliderSat.getValue(), 1f});
            });

            btnNudgeDownSat.setOnClickListener(this::OnNudgeDownSat);
            btnNudgeUpSat.setOnClickListener(this::OnNudgeUpSat);
            sliderSat.addOnChangeListener(new Slider.OnChangeListener() {
                @Override
                public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                    OnColourSliderChanged(slider, value, fromUser);
                }
            });
            // Saturation runs as a 0 to 1 fraction shown as a percent; e.g. 0.456 shows as 45%.
            sliderSat.setLabelFormatter((float value) -> {
                int percent = (int)(value * 100f);
                return "" + percent + "%";
            });
        }

        /**
         * The colour is read from sliderHue's tag, which OnColourSliderChanged refreshed when
         * setValue above changed the slider. bind always sets the tag, so it holds an Integer once
         * the row is bound.
         */
        private void OnNudgeDownHue (View v) {
            float newHueValue = sliderNudgeDown(sliderHue);
            sliderHue.setValue(newHueValue);
            if (onRGBChangedListener != null) {
                int newColour = (int)sliderHue.getTag();
                onRGBChangedListener.onRGBChanged(channel, newColour);
            }
        }
        private void OnNudgeUpHue (View v) {
            float newHueValue = sliderNudgeUp(sliderHue);
            sliderHue.setValue(newHueValue);
            if (onRGBChangedListener != null) {
                int newColour = (int)sliderHue.getTag();
                onRGBChangedListener.onRGBChanged(channel, newColour);
            }
        }
        /**
         * The saturation nudges still read the colour from sliderHue's tag, the one place where
         * OnColourSliderChanged stores it.
         */
        private void OnNudgeDownSat (View v) {
            float newSatValue = sliderNudgeDown(sliderSat);
            sliderSat.setValue(newSatValue);
            if (onRGBChangedListener != null) {
                int newColour = (int)sliderHue.getTag();
                onRGBChangedListener.onRGBChanged(channel, newColour);
            }
        }
        private void OnNudgeUpSat (View v) {
            float newSatValue = sliderNudgeUp(sliderSat);
            sliderSat.setValue(newSatValue);
            if (onRGBChangedListener != null) {
                int newColour = (int)sliderHue.getTag();
                onRGBChangedListener.onRGBChanged(channel, newColour);
            }
        }

        /**
         * The value argument is the changed slider's new value. The other component comes from the
         * other slider's current value, and brightness is fixed at 1.
         */
        private void OnColourSliderChanged (Slider slider, float value, boolean fromUser) {
            float[] hsvValues;
            if (slider.getId() == R.id.channel_hue_slider) {
                hsvValues = new float[] { value, sliderSat.getValue(), 1f };
            } else if (slider.getId() == R.id.channel_sat_slider){
                hsvValues = new float[] { sliderHue.getValue(), value, 1f };
            } else  {
                hsvValues = new float[] { sliderHue.getValue(), sliderSat.getValue(), 1f };
            }

            String colourValueDescription = formatHsvValue (hsvValues);

            txtChannelValue.setText (colourValueDescription);
            // Masking with 0x00FFFFFF clears the alpha byte that HSVToColor sets to 0xFF, leaving
            // 24-bit RGB; e.g. hue 0 and saturation 1 give 0xFFFF0000, which is stored as
            // 0x00FF0000.
            int colour = Color.HSVToColor(hsvValues) & 0x00FFFFFF;
            // Stored on the hue slider so the nudge handlers can report the colour after their
            // setValue.
            sliderHue.setTag(colour);

            if (fromUser && (onRGBChangedListener != null) )
                onRGBChangedListener.onRGBChanged(channel, colour);
        }

        private String formatHsvValue (float[] hsvValues) {
            // Each RGB byte of the full-opacity colour is passed through
            // ToolBox.convert_0to255_to_0to100, and the three results fill the
            // slider_rgb_value_format string.
            int colour = Color.HSVToColor(hsvValues);
            int red = ToolBox.convert_0to255_to_0to100(Color.red(colour));
            int green = ToolBox.convert_0to255_to_0to100(Color.green(colour));
            int blue = ToolBox.convert_0to255_to_0to100(Color.blue(colour));
            return itemView.getContext().getString(R.string.slider_rgb_value_format, red, green, blue);
        }

        public void bind(SceneRgbChannel channel) {
            this.channel = channel;

            String areaName = ToolBox.getDefaultAreaName(channel);
            String channelName = ToolBox.getDefaultChannelName(channel);
            float [] hsvValues = new float[3];
            int colour = channel.getRawColour();
            // RGBToHSV fills in hue in degrees from 0 to 360, and saturation and brightness as
            // fractions from 0 to 1.
            Color.RGBToHSV(
                    Color.red(colour),
                    Color.green(colour),
                    Color.blue(colour),
                    hsvValues
            );
            // Hue is rounded to a whole degree, e.g. 119.6 becomes 120.
            hsvValues[0] = Math.round(hsvValues[0]);
            colour = Color.HSVToColor(0, hsvValues);


            txtAreaName.setText(areaName);
            txtChannelName.setText(channelName);
            // Only hue and saturation reach the sliders. Brightness in hsvValues[2] is dropped, so
            // the card shows the colour at full brightness; e.g. a stored 0x008000 shows as
            // 0x00FF00.
            sliderHue.setValue(hsvValues[0]);
            sliderSat.setValue(hsvValues[1]);
            // Run directly with fromUser false so the text and the hue slider's tag are set for
            // the new channel without a report.
            OnColourSliderChanged(sliderHue, hsvValues[0],false);
        }
    }


    /**
     * Returns one step below the current value, clamped at valueFrom; at or below valueFrom, the
     * value comes back unchanged. E.g. with a floor of 0, a value of 3 and a step of 5: 3 - 5 =
     * -2, clamped to 0. A step size of 0 leaves the value where it is.
     */
    private float sliderNudgeDown(Slider slider) {
        float floor = slider.getValueFrom();
        float currValue = slider.getValue();
        float step = slider.getStepSize();

        if (currValue > floor) {
            currValue -= step;
            if (currValue < floor)
                currValue = floor;
        }
        return currValue;
    }
    /**
     * Mirror of sliderNudgeDown against valueTo; e.g. with a cap of 100, a value of 98 and a step
     * of 5: 98 + 5 = 103, clamped to 100. The holders pass the result to setValue themselves.
     */
    private float sliderNudgeUp(Slider slider) {
        float cap = slider.getValueTo();
        float step = slider.getStepSize();
        float currValue = slider.getValue();

        if (currValue < cap) {
            currValue += step;
            if (currValue > cap)
                currValue = cap;
        }

        return currValue;
    }

    // Create new views (invoked by the layout manager)
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // CHANNEL_TYPE_LEVEL and any unknown code share the default branch, so every holder is one
        // of the three card types.
        switch (viewType) {
            case CHANNEL_TYPE_RGB: {
                View rgbView = inflater.inflate(R.layout.channel_rgb_card, parent, false);
                vh = new ChannelRgbViewHolder(rgbView);
                break;
            }
            case CHANNEL_TYPE_KELVIN: {
                View kelvinView = inflater.inflate(R.layout.channel_kelvin_card, parent, false);
                vh = new ChannelKelvinViewHolder(kelvinView);
                break;
            }
            case CHANNEL_TYPE_LEVEL:
            default: {
                View controlView = inflater.inflate(R.layout.channel_level_card, parent, false);
                vh = new ChannelLevelViewHolder(controlView);
                break;
            }
        }
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        SceneChannel channel = channelList.get(position);

        // Each cast matches its holder because getItemViewType chose the holder from the same
        // channel's class.
        if (holder instanceof ChannelRgbViewHolder) {
            ((ChannelRgbViewHolder)holder).bind((SceneRgbChannel)channel);
        } else if (holder instanceof ChannelKelvinViewHolder) {
            ((ChannelKelvinViewHolder)holder).bind((SceneKelvinChannel)channel);
        } else if (holder instanceof ChannelLevelViewHolder) {
            ((ChannelLevelViewHolder)holder).bind((SceneLevelChannel)channel);
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        if (channelList != null)
            return channelList.size();
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks only for positions below getItemCount, so the list is non-null here.
        // RGB is tested first, then Kelvin, and every other channel class falls to the level type.
        SceneChannel channel = channelList.get(position);
        if (channel instanceof SceneRgbChannel)
            return CHANNEL_TYPE_RGB;
        if (channel instanceof SceneKelvinChannel)
            return CHANNEL_TYPE_KELVIN;
        return CHANNEL_TYPE_LEVEL;
    }
}
