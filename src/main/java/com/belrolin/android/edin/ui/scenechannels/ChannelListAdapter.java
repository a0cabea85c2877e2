/*
 * Shows a list of scene channels as cards in a RecyclerView, picking a level card, a
 * colour-temperature card or a hue/saturation card from each channel's runtime class. Each view
 * holder turns its slider state into the value its listener receives: a level percent is converted
 * to a 0–255 value, kelvin is passed unchanged, and hue plus saturation become a packed RGB int
 * cached in the hue slider's tag. Values reach the listeners from the nudge buttons at once, and
 * during a drag from a Handler task that runs on touch start and re-posts itself every 200 ms
 * until the touch ends. The three listeners are held by the adapter and shared by every holder.
 */
package com.belrolin.android.edin.ui.scenechannels;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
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

import java.util.ArrayList;
import java.util.List;

public class ChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; any code
     * other than RGB or KELVIN inflates a level card.
     */
    public static final int CHANNEL_TYPE_LEVEL = 1;
    public static final int CHANNEL_TYPE_RGB = 2;
    public static final int CHANNEL_TYPE_KELVIN = 3;
    private static final int channelScaling = 255;
    /**
     * Interval between repeated listener calls while a slider is held; the first call is posted
     * with no delay when the touch starts.
     */
    private static final long SLIDER_TIMER_DELAY_MS = 200;
    /**
     * The adapter keeps its own list, so later changes to the caller's list do not show until
     * setChannelList is called again.
     */
    private final List<SceneChannel> channelList = new ArrayList<SceneChannel>();
    /**
     * All three listeners start null; nudge handlers check for null on each click, and a drag
     * starts its repeating task only if the listener is set when the touch begins.
     */
    private OnLevelChangedListener onLevelChangedListener = null;
    private OnRGBChangedListener onRGBChangedListener = null;
    private OnKelvinChangedListener onKelvinChangedListener = null;

    public void setOnLevelChangedListener(OnLevelChangedListener listener) {
        onLevelChangedListener = listener;
    }

    public void setOnRGBChangedListener(OnRGBChangedListener listener) {
        onRGBChangedListener = listener;
    }

    public void setOnKelvinChangedListener(OnKelvinChangedListener listener) {
        onKelvinChangedListener = listener;
    }

    /**
     * A null argument leaves an empty list; notifyDataSetChanged then rebinds every visible row.
     */
    public void setChannelList(List<SceneChannel> channels) {
        channelList.clear();
        if (channels != null) {
            channelList.addAll(channels);
        }
        notifyDataSetChanged();
    }

    /**
     * The default branch covers CHANNEL_TYPE_LEVEL and any unknown code, so a level card is the
     * fallback layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case CHANNEL_TYPE_RGB:
                view = inflater.inflate(R.layout.channel_rgb_card, parent, false);
                holder = new ChannelRgbViewHolder(view);
                break;
            case CHANNEL_TYPE_KELVIN:
                view = inflater.inflate(R.layout.channel_kelvin_card, parent, false);
                holder = new ChannelKelvinViewHolder(view);
                break;
            default:
                view = inflater.inflate(R.layout.channel_level_card, parent, false);
                holder = new ChannelLevelViewHolder(view);
                break;
        }

        return holder;
    }

    /**
     * The holder class follows getItemViewType for the same position, so each cast matches; any
     * channel that is neither RGB nor Kelvin must be a SceneLevelChannel, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SceneChannel channel = channelList.get(position);

        if (holder instanceof ChannelRgbViewHolder) {
            ((ChannelRgbViewHolder) holder).bind((SceneRgbChannel) channel);
        }
        else if (holder instanceof ChannelKelvinViewHolder) {
            ((ChannelKelvinViewHolder) holder).bind((SceneKelvinChannel) channel);
        }
        else if (holder instanceof ChannelLevelViewHolder) {
            ((ChannelLevelViewHolder) holder).bind((SceneLevelChannel) channel);
        }
    }

    @Override
    public int getItemCount() {
        return channelList != null ? channelList.size() : 0;
    }

    /**
     * The RGB check comes first, then Kelvin; everything else is treated as a level channel.
     */
    @Override
    public int getItemViewType(int position) {
        SceneChannel channel = channelList.get(position);

        if (channel instanceof SceneRgbChannel) {
            return CHANNEL_TYPE_RGB;
        }
        else if (channel instanceof SceneKelvinChannel) {
            return  CHANNEL_TYPE_KELVIN;
        }
        else {
            return CHANNEL_TYPE_LEVEL;
        }
    }

    /**
     * Computes one step below the current value, clamped at getValueFrom, without moving the
     * slider; the caller sets it. Example: range 0–100, step 1, current 3 gives 2, current 0 stays
     * 0. With a step size of 0 the result equals the current value.
     */
    private float sliderNudgeDown(Slider _slider) {
        float value = _slider.getValueFrom();
        float currentValue = _slider.getValue();
        float stepSize = _slider.getStepSize();

        if (currentValue > value) {
            value = currentValue - stepSize;
            if (value < _slider.getValueFrom()) {
                value = _slider.getValueFrom();
            }
        }
        else {
            value = currentValue;
        }

        return value;
    }

    /**
     * Mirror of sliderNudgeDown, clamped at getValueTo. Example: maximum 6500, step 50, current
     * 6480 gives 6530, clamped to 6500; a value already at the maximum is returned unchanged.
     */
    private float sliderNudgeUp(Slider _slider) {
        float value = _slider.getValueTo();
        float stepSize = _slider.getStepSize();
        float currentValue = _slider.getValue();

        if (currentValue < value) {
            value = currentValue + stepSize;
            if (value > _slider.getValueTo()) {
                value = _slider.getValueTo();
            }
        }
        else {
            value = currentValue;
        }

        return value;
    }

    /**
     * The level listener receives a 0–255 value, the RGB listener a 0xRRGGBB int with the alpha
     * byte cleared, and the Kelvin listener the slider value in kelvin.
     */
    public interface OnLevelChangedListener {
        void onLevelChanged(SceneChannel channel, int level);
    }

    public interface OnRGBChangedListener {
        void onRGBChanged(SceneChannel channel, int rawColour);
    }

    public interface OnKelvinChangedListener {
        void onKelvinChanged(SceneChannel channel, int kelvin);
    }

    /**
     * Level card holder. The channel field is set by bind and read by the drag task and nudge
     * handlers, so a recycled holder reports against whichever channel it was last bound to.
     */
    public class ChannelLevelViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtAreaName;
        private final TextView txtChannelName;
        private final TextView txtChannelValue;
        private final Slider slider;
        private SceneChannel channel;

        public ChannelLevelViewHolder(@NonNull View view) {
            super(view);

            txtAreaName = view.findViewById(R.id.txt_area_name);
            txtChannelName = view.findViewById(R.id.txt_channel_name);
            txtChannelValue = view.findViewById(R.id.txt_slider_value);
            slider = view.findViewById(R.id.channel_level_slider);

            MaterialButton nudgeUpButton = view.findViewById(R.id.nudge_up_button);
            MaterialButton nudgeDownButton = view.findViewById(R.id.nudge_down_button);

            // Setup the nudge buttons. These step the slider and send the
            // new value to the right listener.
            nudgeDownButton.setOnClickListener(this::OnNudgeDown);
            nudgeUpButton.setOnClickListener(this::OnNudgeUp);

            // The label drops the fraction of the slider value, so 42.7 shows as "42%".
            slider.setLabelFormatter(value -> {
                return (int)value + "%";
            });

            slider.addOnChangeListener(this::OnSliderChanged);
            // The task is posted at once on touch start and reads the slider each time it fires,
            // so every tick sends the latest position. Stopping the touch only clears the flag, so
            // a tick already queued still runs once more, sends the final value and then stops
            // re-posting. The Handler is tied to the looper of the thread that builds the holder.
            slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                boolean isTouched = false;
                final Handler handler = new Handler();
                final Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        // The task is only posted when a listener was set at touch start, so the
                        // listener is called here without a null check.
                        int valuePercent = (int)slider.getValue();
                        int valueRaw = ToolBox.convert_0to100_to_0to255(valuePercent);
                        onLevelChangedListener.onLevelChanged(channel, valueRaw);
                        if(isTouched)
                            handler.postDelayed(this, SLIDER_TIMER_DELAY_MS);
                    }
                };

                @Override
                public void onStartTrackingTouch(@NonNull Slider _s) {
                    if (onLevelChangedListener != null) {
                        isTouched = true;
                        handler.post(task);
                    }
                }

                @Override
                public void onStopTrackingTouch(@NonNull Slider _s) {
                    isTouched = false;
                }
            });
        }

        /**
         * The nudged value is cut to a whole percent before setValue, and setValue then fires
         * OnSliderChanged to update the text. The same integer is converted to the 0–255 scale for
         * the listener.
         */
        private void OnNudgeDown (View _view) {
            float value = sliderNudgeDown(slider);
            int valueInt = (int)value;

            slider.setValue(valueInt);

            // Convert the slider value back to a 0 to 255 value, then
            // trigger the listener.
            if (onLevelChangedListener != null) {
                int hardwareValue = ToolBox.convert_0to100_to_0to255(valueInt);
                onLevelChangedListener.onLevelChanged(channel, hardwareValue);
            }
        }

        private void OnNudgeUp (View _view) {
            float value = sliderNudgeUp(slider);
            int valueInt = (int)value;

            slider.setValue(valueInt);

            // Convert the slider value back to a 0 to 255 value, then
            // trigger the listener.
            if (onLevelChangedListener != null) {
                int hardwareValue = ToolBox.convert_0to100_to_0to255(valueInt);
                onLevelChangedListener.onLevelChanged(channel, hardwareValue);
            }
        }

        /**
         * Only updates the text; listener calls come from the drag task and nudges, not from every
         * change. The _fromUser flag is ignored, so values set in code also refresh the text.
         */
        private void OnSliderChanged(@NonNull Slider _slider, float _floatValue, boolean _fromUser) {
            int value = (int)_floatValue;

            txtChannelValue.setText(value + "%");
        }

        /**
         * Reads the stored 0–255 level, converts it to a percent for the slider, then calls
         * OnSliderChanged directly so the text is set even when setValue fires no listener because
         * the value is unchanged.
         */
        public void bind (SceneLevelChannel _channel) {
            channel = _channel;

            String areaName = ToolBox.getDefaultAreaName(_channel);
            String channelName = ToolBox.getDefaultChannelName(_channel);
            int levelRaw = _channel.getCurrentLevel();
            // Multiplying and dividing by the same 255 gives back levelRaw for levels in 0–255,
            // for example 128 * 255 / 255 = 128.
            int levelScaled = levelRaw * channelScaling / channelScaling;

            int levelNormalised = ToolBox.convert_0to255_to_0to100(levelScaled);

            txtAreaName.setText(areaName);
            txtChannelName.setText(channelName);

            slider.setValue(levelNormalised);
            OnSliderChanged(slider, levelNormalised, false);
        }
    }

    /**
     * Colour-temperature card holder; it follows the same drag-task and nudge pattern as the level
     * card but sends the slider value in kelvin with no conversion.
     */
    public class ChannelKelvinViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtAreaName;
        private final TextView txtChannelName;
        private final TextView txtChannelValue;
        private final Slider slider;
        private SceneChannel channel;

        public ChannelKelvinViewHolder(@NonNull View view) {
            super(view);

            txtAreaName = view.findViewById(R.id.txt_area_name);
            txtChannelName = view.findViewById(R.id.txt_channel_name);
            txtChannelValue = view.findViewById(R.id.txt_slider_value);
            slider = view.findViewById(R.id.channel_kelvin_slider);

            MaterialButton nudgeUpButton = view.findViewById(R.id.nudge_up_button);
            MaterialButton nudgeDownButton = view.findViewById(R.id.nudge_down_button);

            // Setup the nudge buttons. These step the slider and send the
            // new value to the right listener.
            nudgeDownButton.setOnClickListener(this::OnNudgeDown);
            nudgeUpButton.setOnClickListener(this::OnNudgeUp);

            slider.addOnChangeListener(this::OnSliderChanged);
            slider.setLabelFormatter(value -> {
                return (int)value + "K";
            });

            // The step size is set once here, before any bind; both the nudges and the snapping in
            // bind depend on it.
            slider.setStepSize(ToolBox.KELVIN_RANGE_STEP);
            slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                boolean isTouched = false;
                final Handler handler = new Handler();
                final Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        // Sends the snapped slider position, not the channel's exact stored
                        // kelvin.
                        int kelvin = (int)slider.getValue();
                        onKelvinChangedListener.onKelvinChanged(channel, kelvin);
                        if(isTouched)
                            handler.postDelayed(this, SLIDER_TIMER_DELAY_MS);
                    }
                };

                @Override
                public void onStartTrackingTouch(@NonNull Slider _s) {
                    if (onKelvinChangedListener != null) {
                        isTouched = true;
                        handler.post(task);
                    }
                }

                @Override
                public void onStopTrackingTouch(@NonNull Slider _s) {
                    isTouched = false;
                }
            });
        }

        /**
         * Moves one step toward the channel's minimum, e.g. 2700 with a 50 K step gives 2650, and
         * the same whole-kelvin value goes to the slider and the listener.
         */
        private void OnNudgeDown (View _view) {
            float value = sliderNudgeDown(slider);
            int kelvin = (int)value;

            slider.setValue(kelvin);

            if (onKelvinChangedListener != null) {
                onKelvinChangedListener.onKelvinChanged(channel, kelvin);
            }
        }

        private void OnNudgeUp (View _view) {
            float value = sliderNudgeUp(slider);
            int kelvin = (int)value;

            slider.setValue(kelvin);

            if (onKelvinChangedListener != null) {
                onKelvinChangedListener.onKelvinChanged(channel, kelvin);
            }
        }

        /**
         * During a drag the text shows the snapped slider value; after bind it shows the exact
         * stored kelvin passed in directly.
         */
        private void OnSliderChanged(@NonNull Slider _slider, float _floatValue, boolean _fromUser) {
            int value = (int)_floatValue;

            txtChannelValue.setText(value + "K");
        }

        /**
         * The range is taken from the channel on every bind, so a recycled holder gets the new
         * channel's limits before the value is placed in it.
         */
        public void bind(SceneKelvinChannel _channel) {
            channel = _channel;

            String areaName = ToolBox.getDefaultAreaName(_channel);
            String channelName = ToolBox.getDefaultChannelName(_channel);
            int kelvin = _channel.getDirectKelvin();

            txtAreaName.setText(areaName);
            txtChannelName.setText(channelName);

            slider.setValueFrom(_channel.getMinimumKelvin());
            slider.setValueTo(_channel.getMaximumKelvin());
            // The slider takes only values on its 50 K steps from the minimum, so it sits at the
            // nearest step; the text still shows the channel's own value. Example: 2702K sits at 2700.
            float step = slider.getStepSize();
            slider.setValue(slider.getValueFrom() + Math.round((kelvin - slider.getValueFrom()) / step) * step);
            OnSliderChanged(slider, kelvin, false);
        }
    }

    /**
     * Hue/saturation card holder. OnColourSliderChanged computes the colour at full brightness and
     * stores it as an Integer tag on sliderHue. All four nudge handlers and both drag tasks read
     * that tag rather than recomputing, so it must be set, which bind does, before any button or
     * drag reads it.
     */
    public class ChannelRgbViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtAreaName;
        private final TextView txtChannelName;
        private final TextView txtChannelValue;
        private final Slider sliderHue;
        private final Slider sliderSat;
        private SceneChannel channel;

        public ChannelRgbViewHolder(@NonNull View view) {
            super(view);

            txtAreaName = view.findViewById(R.id.txt_area_name);
            txtChannelName = view.findViewById(R.id.txt_channel_name);
            txtChannelValue = view.findViewById(R.id.txt_slider_value);
            sliderHue = view.findViewById(R.id.channel_hue_slider);
            sliderSat = view.findViewById(R.id.channel_sat_slider);

            MaterialButton nudgeUpHueButton = view.findViewById(R.id.nudge_up_hue_button);
            MaterialButton nudgeDownHueButton = view.findViewById(R.id.nudge_down_hue_button);
            MaterialButton nudgeUpSatButton = view.findViewById(R.id.nudge_up_sat_button);
            MaterialButton nudgeDownSatButton = view.findViewById(R.id.nudge_down_sat_button);

            // The track gradient runs red, green, blue and back to red from left to right, the
            // order of hues around the colour wheel.
            sliderHue.setBackground(getRGBRGradient());

            // Setup the nudge buttons. These step the slider and send the
            // new colour to the right listener.
            nudgeDownHueButton.setOnClickListener(this::OnNudgeDownHue);
            nudgeUpHueButton.setOnClickListener(this::OnNudgeUpHue);


            sliderHue.addOnChangeListener(this::OnColourSliderChanged);
            // The hue label shows the RGB percentages of the colour at that hue with the current
            // saturation, not the hue number itself.
            sliderHue.setLabelFormatter(value -> {
                float[] hsv = new float[]{value, sliderSat.getValue(), 1.0f};
                return formatHsvValue(hsv);
            });

            // Same repeating-task pattern as the level card, but each tick sends the colour cached
            // in the hue slider's tag.
            sliderHue.addOnSliderTouchListener (new Slider.OnSliderTouchListener() {
                boolean isTouched = false;
                final Handler handler = new Handler();
                final Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        int rgb = (Integer)sliderHue.getTag();
                        onRGBChangedListener.onRGBChanged(channel, rgb);
                        if(isTouched)
                            handler.postDelayed(this, SLIDER_TIMER_DELAY_MS);
                    }
                };
                @Override
                public void onStartTrackingTouch(@NonNull Slider _s) {
                    if (onRGBChangedListener != null) {
                        isTouched = true;
                        handler.post(task);
                    }
                }

                @Override
                public void onStopTrackingTouch(@NonNull Slider _s) {
                    isTouched = false;
                }
            });

            nudgeDownSatButton.setOnClickListener(this::OnNudgeDownSat);
            nudgeUpSatButton.setOnClickListener(this::OnNudgeUpSat);

            sliderSat.addOnChangeListener(this::OnColourSliderChanged);
            // Saturation runs as a fraction and is shown as a whole percent, e.g. 0.456 shows as
            // "45%".
            sliderSat.setLabelFormatter(value -> {
                return ((int)(value * 100)) + "%";
            });

            // Dragging saturation also reads the colour from sliderHue's tag, because that is the
            // one place the combined colour is kept.
            sliderSat.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                boolean isTouched = false;
                final Handler handler = new Handler();
                final Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        int rgb = (Integer)sliderHue.getTag();
                        onRGBChangedListener.onRGBChanged(channel, rgb);
                        if(isTouched)
                            handler.postDelayed(this, SLIDER_TIMER_DELAY_MS);
                    }
                };

                @Override
                public void onStartTrackingTouch(@NonNull Slider _s) {
                    if (onRGBChangedListener != null) {
                        isTouched = true;
                        handler.post(task);
                    }
                }

                @Override
                public void onStopTrackingTouch(@NonNull Slider _s) {
                    isTouched = false;
                }
            });
        }

        private GradientDrawable getRGBRGradient() {
            return new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[] {
                            Color.RED,
                            Color.GREEN,
                            Color.BLUE,
                            Color.RED
                    }
            );
        }

        /**
         * Unlike the level and Kelvin cards, the hue is not cut to an integer. setValue fires
         * OnColourSliderChanged, which refreshes the tag before it is read, so the listener gets
         * the new colour; at a limit the value is unchanged and the current colour is sent again.
         */
        private void OnNudgeDownHue (View _view) {
            float hue = sliderNudgeDown(sliderHue);

            sliderHue.setValue(hue);

            if (onRGBChangedListener != null) {
                int rgb = (Integer)sliderHue.getTag();
                onRGBChangedListener.onRGBChanged(channel, rgb);
            }
        }

        private void OnNudgeUpHue (View _view) {
            float hue = sliderNudgeUp(sliderHue);

            sliderHue.setValue(hue);

            if (onRGBChangedListener != null) {
                int rgb = (Integer)sliderHue.getTag();
                onRGBChangedListener.onRGBChanged(channel, rgb);
            }
        }

        /**
         * Same flow as the hue nudges: changing saturation refreshes the tag through
         * OnColourSliderChanged, and the colour is read back from sliderHue.
         */
        private void OnNudgeDownSat (View _view) {
            float sat = sliderNudgeDown(sliderSat);

            sliderSat.setValue(sat);

            if (onRGBChangedListener != null) {
                int rgb = (Integer)sliderHue.getTag();
                onRGBChangedListener.onRGBChanged(channel, rgb);
            }
        }

        private void OnNudgeUpSat (View _view) {
            float sat = sliderNudgeUp(sliderSat);

            sliderSat.setValue(sat);

            if (onRGBChangedListener != null) {
                int rgb = (Integer)sliderHue.getTag();
                onRGBChangedListener.onRGBChanged(channel, rgb);
            }
        }

        /**
         * Uses the argument for the slider that changed and the other slider's current value, with
         * brightness fixed at 1.0; an unknown slider id falls back to both sliders' current
         * values.
         */
        private void OnColourSliderChanged(@NonNull Slider _slider, float _floatValue, boolean _fromUser) {
            float[] hsv;

            if (_slider.getId() == R.id.channel_hue_slider) {
                hsv = new float[]{_floatValue, sliderSat.getValue(), 1.0f};
            }
            else if (_slider.getId() == R.id.channel_sat_slider) {
                hsv = new float[]{sliderHue.getValue(), _floatValue, 1.0f};
            }
            else {
                hsv = new float[]{sliderHue.getValue(), sliderSat.getValue(), 1.0f};
            }

            String value = formatHsvValue(hsv);

            txtChannelValue.setText(value);

            int colour = Color.HSVToColor(hsv);

            // HSVToColor returns an opaque colour, so the mask leaves only the RGB bytes: pure red
            // 0xFFFF0000 becomes 0xFF0000.
            colour &= 0xFFFFFF;

            // Stored as an Integer, which the nudge handlers and drag tasks unbox when they read
            // the tag.
            sliderHue.setTag(colour);
        }

        /**
         * Each 0–255 channel is converted to a percent by ToolBox, then the three are passed as
         * red, green, blue to the string resource format.
         */
        private String formatHsvValue(float[] _hsv) {
            int colour = Color.HSVToColor(_hsv);
            int red = ToolBox.convert_0to255_to_0to100(Color.red(colour));
            int green = ToolBox.convert_0to255_to_0to100(Color.green(colour));
            int blue = ToolBox.convert_0to255_to_0to100(Color.blue(colour));

            return  itemView.getContext().getString(R.string.slider_rgb_value_format, red, green, blue);
        }

        /**
         * Converts the stored colour to HSV for the two sliders. The brightness component computed
         * here is not carried forward, because OnColourSliderChanged rebuilds the colour at
         * brightness 1.0.
         */
        public void bind (SceneRgbChannel _channel) {
            channel = _channel;

            String areaName = ToolBox.getDefaultAreaName(_channel);
            String channelName = ToolBox.getDefaultChannelName(_channel);
            float[] hsv = new float[3];
            int colour = _channel.getRawColour();

            Color.RGBToHSV(Color.red(colour), Color.green(colour), Color.blue(colour), hsv);

            // Hue is rounded to a whole degree and saturation to two decimals: 0.456 becomes 46
            // and then 0.46.
            hsv[0] = Math.round(hsv[0]);
            hsv[1] = (float)(Math.round(hsv[1] * 100.0) * 0.01);

            txtAreaName.setText(areaName);
            txtChannelName.setText(channelName);
            sliderHue.setValue(hsv[0]);
            // Saturation must be set before the refresh below, which takes the hue from its
            // argument but reads saturation from sliderSat.
            sliderSat.setValue(hsv[1]);


            // Refresh the value text and colour tag explicitly, as setValue
            // does not notify listeners when the value is unchanged.
            OnColourSliderChanged(sliderHue, hsv[0], false);
        }
    }
}
